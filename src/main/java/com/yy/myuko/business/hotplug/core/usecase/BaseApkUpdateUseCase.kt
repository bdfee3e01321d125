/*
 * Downloads the base apk the server offered and returns its path wrapped in BaseApkReady; the
 * caller decides when to install it.
 */
package com.yy.myuko.business.hotplug.core.usecase

import android.content.Context
import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.business.hotplug.core.downloadPackage
import com.yy.myuko.business.hotplug.error.HotplugError
import com.yy.myuko.business.hotplug.model.PatchAction
import com.yy.myuko.business.hotplug.model.PatchCheckRequest
import com.yy.myuko.business.hotplug.model.PatchUpdateResult
import io.ktor.client.HttpClient
import java.io.File

/**
 * Downloads the offered base apk (MD5-checked) into the cache; installing it is left to the user.
 */
class BaseApkUpdateUseCase(
    private val context: Context,
    private val httpClient: HttpClient,
) {
    suspend operator fun invoke(
        request: PatchCheckRequest,
        action: PatchAction.BaseApkUpdate,
    ): Either<HotplugError, PatchUpdateResult.BaseApkReady> = either {
        val upgrade = action.upgradePackage
        // The file goes in the cache directory and is named by package and version. For example,
        // package com.example at version 2.1 lands in hotplug/base/com.example-2.1.apk, so a
        // repeat download of the same version overwrites it.
        val target = File(context.cacheDir, "hotplug/base/${request.packageName}-${upgrade.version}.apk")
        val apk = Either.catch { httpClient.downloadPackage(upgrade.downloadUrl, target, upgrade.fileMd5) }
            .mapLeft { HotplugError.DownloadFailed(it.message ?: "基础包下载失败") }
            .bind()
        PatchUpdateResult.BaseApkReady(action.taskId, action.updateDesc, upgrade, apk.absolutePath)
    }
}
