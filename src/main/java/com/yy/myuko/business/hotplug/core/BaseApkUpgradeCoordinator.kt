/*
 * Drives the manual base apk upgrade in three calls that must come in order. checkBaseUpgrade asks
 * the server and turns the policy's decision into UpdateAvailable or UpToDate. downloadBaseUpgrade
 * feeds that UpdateAvailable to BaseApkUpdateUseCase, and installBaseUpgrade passes the downloaded
 * path to the installer. The check request travels inside UpdateAvailable, so the download reuses
 * the request that produced the offer. Check and download run inside the HotplugRunMutex that the
 * module also gives HotplugCoordinator; install runs outside it.
 */
package com.yy.myuko.business.hotplug.core

import android.content.Context
import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.business.hotplug.core.usecase.BaseApkUpdateUseCase
import com.yy.myuko.business.hotplug.error.BaseApkInstallError
import com.yy.myuko.business.hotplug.error.HotplugError
import com.yy.myuko.business.hotplug.error.toBaseApkInstallError
import com.yy.myuko.business.hotplug.model.BaseApkDownloaded
import com.yy.myuko.business.hotplug.model.BaseUpdateResult
import com.yy.myuko.business.hotplug.model.PatchAction
import com.yy.myuko.business.hotplug.util.BaseApkInstaller
import com.yy.myuko.business.hotplug.util.HotplugRunMutex
import com.yy.myuko.business.hotplug.util.patchCheckRequest
import com.yy.myuko.component.hotplug.HotplugProperties

/**
 * The user-started base apk upgrade (settings page): check, download, then hand to the installer.
 */
class BaseApkUpgradeCoordinator(
    private val context: Context,
    private val client: HotplugClient,
    private val decisionPolicy: HotplugDecisionPolicy,
    private val baseApkUpdateUseCase: BaseApkUpdateUseCase,
    private val installer: BaseApkInstaller,
    private val runMutex: HotplugRunMutex,
    private val properties: HotplugProperties,
) {
    /**
     * A transport or status failure from the client becomes HotplugError.Upstream, and a policy
     * error is raised as it is. Any action other than BaseApkUpdate, a patch offer for example,
     * counts as UpToDate here.
     */
    suspend fun checkBaseUpgrade(): Either<HotplugError, BaseUpdateResult> = runMutex.withLock {
        either {
            val request = patchCheckRequest(context, properties.resourceKey)
            val response = client.check(request)
                .mapLeft { HotplugError.Upstream(genericError = it.toGenericError()) }
                .bind()
            when (val action = decisionPolicy.decideManualBase(request, response).bind()) {
                is PatchAction.BaseApkUpdate ->
                    BaseUpdateResult.UpdateAvailable(action.taskId, action.updateDesc, action.upgradePackage, request)
                else -> BaseUpdateResult.UpToDate
            }
        }
    }

    suspend fun downloadBaseUpgrade(update: BaseUpdateResult.UpdateAvailable): Either<HotplugError, BaseApkDownloaded> =
        runMutex.withLock {
            baseApkUpdateUseCase(
                update.request,
                PatchAction.BaseApkUpdate(update.taskId, update.updateDesc, update.upgradePackage),
            ).map { BaseApkDownloaded(it.taskId, it.updateDesc, it.upgradePackage, it.apkPath) }
        }

    /**
     * Any exception the installer throws becomes a BaseApkInstallError through
     * toBaseApkInstallError.
     */
    suspend fun installBaseUpgrade(downloaded: BaseApkDownloaded): Either<BaseApkInstallError, Unit> =
        Either.catch { installer.install(context, downloaded.apkPath) }.mapLeft { it.toBaseApkInstallError() }
}
