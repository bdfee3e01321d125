package com.yy.myuko.business.hotplug.model

import kotlinx.serialization.Serializable

/**
 * A rescue patch the server offers an install whose normal update failed.
 */
@Serializable
internal data class RescuePatchPackageDto(
    val taskId: String,
    val fallbackDepth: Int = 0,
    val updateDesc: String = "",
    val installTimeout: Long = 0L,
    val patch: UpdatePackageDto,
)
