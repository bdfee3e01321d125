/*
 * Looks for a fixed local patch file, installs it through installPatch and deletes it afterwards,
 * returning LocalUpdate on success.
 */
package com.yy.myuko.business.hotplug.core.usecase

import android.content.Context
import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.business.hotplug.core.installPatch
import com.yy.myuko.business.hotplug.error.HotplugError
import com.yy.myuko.business.hotplug.model.PatchUpdateResult
import java.io.File

/**
 * Installs a debug patch placed at files/hotplug/debug/patch.apk, deleting it afterwards.
 * Without that file the result is [HotplugError.LocalPatchNotFound].
 */
class LoadLocalPatchUseCase(private val context: Context) {
    suspend operator fun invoke(): Either<HotplugError, PatchUpdateResult> = either {
        val file = File(context.filesDir, "hotplug/debug/patch.apk")
        if (!file.isFile) raise(HotplugError.LocalPatchNotFound)
        try {
            // A timeout of 0 makes installPatch wait its 30 s default. The finally deletes the
            // file on success, on a raised error and on cancellation alike, so a failing patch is
            // gone and the next call gets LocalPatchNotFound.
            installPatch(context, file.absolutePath, 0L)
                .mapLeft { HotplugError.PatchApplyFailed(it.message) }
                .bind()
        } finally {
            file.delete()
        }
        PatchUpdateResult.LocalUpdate
    }
}
