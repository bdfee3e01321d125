/*
 * Converts between the domain models and the serialized DTOs of the hot-update endpoints, field by
 * field.
 */
package com.yy.myuko.business.hotplug.mapper

import com.yy.myuko.business.hotplug.model.DownloadMode
import com.yy.myuko.business.hotplug.model.PatchCheckRequest
import com.yy.myuko.business.hotplug.model.PatchCheckRequestDto
import com.yy.myuko.business.hotplug.model.PatchCheckResponse
import com.yy.myuko.business.hotplug.model.PatchCheckResponseDto
import com.yy.myuko.business.hotplug.model.UpdatePackage
import com.yy.myuko.business.hotplug.model.UpdatePackageDto
import com.yy.myuko.business.hotplug.model.UpdatePackageType

/**
 * The request's context, the installed apk path, is not sent, and platform takes the DTO's default
 * value.
 */
internal fun PatchCheckRequest.toDto(): PatchCheckRequestDto =
    PatchCheckRequestDto(
        deviceId = deviceId,
        packageName = packageName,
        baseVersion = baseVersion,
        baseResourceKey = baseResourceKey,
        patchVersion = patchVersion,
        patchResourceKey = patchResourceKey,
    )

/**
 * Optional packages are mapped only when present and otherwise stay null. The DTO's defaults
 * (false, empty strings, 0) pass through unchanged.
 */
internal fun PatchCheckResponseDto.toDomain(): PatchCheckResponse =
    PatchCheckResponse(
        hasUpdate = hasUpdate,
        forceUpdate = forceUpdate,
        forceDowngrade = forceDowngrade,
        taskId = taskId,
        updateDesc = updateDesc,
        fallbackDepth = fallbackDepth,
        installTimeout = installTimeout,
        upgrade = upgrade?.toDomain(),
        patch = patch?.toDomain(),
    )

/**
 * Wire numbers become enums: updatePackageType 0 gives BaseApk and 1 gives Patch. An unknown
 * number such as 7 also gives Patch, through fromValue's fallback.
 */
internal fun UpdatePackageDto.toDomain(): UpdatePackage =
    UpdatePackage(
        updatePackageId = updatePackageId,
        updatePackageType = UpdatePackageType.fromValue(updatePackageType),
        version = version,
        fileSize = fileSize,
        fileMd5 = fileMd5,
        downloadUrl = downloadUrl,
        resourceKey = resourceKey,
        downloadMode = DownloadMode.fromValue(downloadMode),
    )
