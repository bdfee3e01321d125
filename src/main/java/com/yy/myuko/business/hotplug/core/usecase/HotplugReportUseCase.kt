/*
 * Turns one step of a patch task into two effects: the step is stored in HotplugStore as the
 * task's progress, and then it is sent to the server as a PatchReportRequestDto. Device, package
 * and version fields come from the check request. The event type and the error code travel as
 * their wire numbers.
 */
package com.yy.myuko.business.hotplug.core.usecase

import com.yy.myuko.business.hotplug.core.HotplugClient
import com.yy.myuko.business.hotplug.error.ErrorCode
import com.yy.myuko.business.hotplug.model.PatchCheckRequest
import com.yy.myuko.business.hotplug.model.PatchReportEventType
import com.yy.myuko.business.hotplug.model.PatchReportRequestDto
import com.yy.myuko.business.hotplug.store.HotplugStore
import com.yy.myuko.core.platform.logger

/**
 * Reports one step of a patch task to the server and remembers it as the task's progress, so the
 * next start knows which load result is still owed. A failed report is logged, not raised.
 */
class HotplugReportUseCase(
    private val client: HotplugClient,
    private val store: HotplugStore,
) {
    private val logger = logger("Hotplug.Report")

    suspend operator fun invoke(
        request: PatchCheckRequest,
        updateTaskId: String,
        updatePackageId: String,
        patchEventType: PatchReportEventType,
        patchFallbackDepth: Int,
        errorCode: ErrorCode? = null,
        errorMessage: String? = null,
        installPath: String? = null,
        patchPath: String? = null,
    ) {
        // Progress is saved before the network call, so the step is remembered even when the
        // report fails. The stored Progress leaves patchVersion at its default.
        store.savePatchProgress(
            HotplugStore.Progress(updateTaskId, updatePackageId, patchEventType, patchFallbackDepth),
        )
        // A Left from the client is logged as a warning and not passed on to the caller.
        client.report(
            PatchReportRequestDto(
                deviceId = request.deviceId,
                packageName = request.packageName,
                baseVersion = request.baseVersion,
                patchVersion = request.patchVersion,
                updateTaskId = updateTaskId,
                updatePackageId = updatePackageId,
                eventType = patchEventType.value,
                fallbackDepth = patchFallbackDepth,
                errorCode = errorCode?.value,
                errorMessage = errorMessage,
                installPath = installPath,
                patchPath = patchPath,
            ),
        ).onLeft { logger.w { "上报失败：event=$patchEventType, taskId=$updateTaskId, error=$it" } }
    }
}
