package com.yy.myuko.business.hotplug.model

import kotlinx.serialization.Serializable

/** Body of POST hotplug/check. */
@Serializable
internal data class PatchCheckRequestDto(
    val deviceId: String,
    val packageName: String,
    val platform: String = "android",
    val baseVersion: String?,
    val baseResourceKey: String,
    val patchVersion: String?,
    val patchResourceKey: String,
)

/** Answer of POST hotplug/check. */
@Serializable
internal data class PatchCheckResponseDto(
    val hasUpdate: Boolean = false,
    val forceUpdate: Boolean = false,
    val forceDowngrade: Boolean = false,
    val taskId: String = "",
    val updateDesc: String = "",
    val fallbackDepth: Int = 0,
    val installTimeout: Long = 0L,
    val upgrade: UpdatePackageDto? = null,
    val patch: UpdatePackageDto? = null,
)

/** Body of POST hotplug/report. */
@Serializable
internal data class PatchReportRequestDto(
    val deviceId: String,
    val packageName: String,
    val baseVersion: String?,
    val patchVersion: String?,
    val updateTaskId: String,
    val updatePackageId: String,
    val eventType: Int,
    val fallbackDepth: Int,
    val errorCode: Int? = null,
    val errorMessage: String? = null,
    val installPath: String? = null,
    val patchPath: String? = null,
)
