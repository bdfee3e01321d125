/*
 * Runs one patch update as a fixed sequence: download into files/hotplug/patch under the package
 * id, report DownloadSuccess or DownloadFail, install through installPatch, then report
 * InstallSuccess or InstallFail. Each report also stores the step as progress, so after a full
 * success the stored step is InstallSuccess. A failure at either stage is reported first and then
 * returned as a HotplugError, which ends the sequence.
 */
package com.yy.myuko.business.hotplug.core.usecase

import android.content.Context
import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.business.hotplug.core.downloadPackage
import com.yy.myuko.business.hotplug.core.installPatch
import com.yy.myuko.business.hotplug.error.ErrorCode
import com.yy.myuko.business.hotplug.error.HotplugError
import com.yy.myuko.business.hotplug.model.PatchAction
import com.yy.myuko.business.hotplug.model.PatchCheckRequest
import com.yy.myuko.business.hotplug.model.PatchReportEventType
import com.yy.myuko.business.hotplug.model.PatchUpdateResult
import com.yy.myuko.business.hotplug.store.HotplugStore
import io.ktor.client.HttpClient
import java.io.File

/**
 * Downloads the offered patch (MD5-checked), hands it to Tinker and reports each step. The patch
 * takes effect on the next start; its version is remembered once it is installed.
 */
class PatchUpdateUseCase(
    private val context: Context,
    private val httpClient: HttpClient,
    private val store: HotplugStore,
    private val report: HotplugReportUseCase,
) {
    suspend operator fun invoke(
        request: PatchCheckRequest,
        action: PatchAction.PatchUpdate,
    ): Either<HotplugError, PatchUpdateResult> = either {
        val patch = action.patchPackage
        val target = File(context.filesDir, "hotplug/patch/${patch.updatePackageId}.apk")
        // The thrown exception's message goes into both the DownloadFail report and
        // DownloadFailed, with a fixed fallback text when the message is null.
        val file = Either.catch { httpClient.downloadPackage(patch.downloadUrl, target, patch.fileMd5) }
            .onLeft {
                report(request, action.taskId, patch.updatePackageId, PatchReportEventType.DownloadFail,
                    action.fallbackDepth, ErrorCode.DownloadFailed, it.message)
            }
            .mapLeft { HotplugError.DownloadFailed(it.message ?: "补丁下载失败") }
            .bind()
        report(request, action.taskId, patch.updatePackageId, PatchReportEventType.DownloadSuccess, action.fallbackDepth)

        // installTimeout comes from the server in ms; a value of 0 there means installPatch's 30 s
        // default.
        installPatch(context, file.absolutePath, action.installTimeout)
            .onLeft {
                report(request, action.taskId, patch.updatePackageId, PatchReportEventType.InstallFail,
                    action.fallbackDepth, ErrorCode.InstallFailed, it.message)
            }
            .mapLeft { HotplugError.PatchApplyFailed(it.message) }
            .bind()
        // The version is stored before the success report, so it is kept even if that report
        // fails. The install path is sent only when the request carries a non-empty apk path.
        store.appliedPatchVersion = patch.version
        report(
            request, action.taskId, patch.updatePackageId, PatchReportEventType.InstallSuccess, action.fallbackDepth,
            installPath = request.context.takeIf { it.isNotEmpty() }, patchPath = file.absolutePath,
        )
        PatchUpdateResult.PatchApplied(
            taskId = action.taskId,
            fallbackDepth = action.fallbackDepth,
            updateDesc = action.updateDesc,
            installTimeout = action.installTimeout,
            patchPackage = patch,
            patchFilePath = file.absolutePath,
        )
    }
}
