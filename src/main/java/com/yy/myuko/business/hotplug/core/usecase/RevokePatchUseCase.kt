/*
 * Clears the Tinker patch, then forgets the stored patch version and progress, all inside one
 * Either.catch.
 */
package com.yy.myuko.business.hotplug.core.usecase

import android.content.Context
import arrow.core.Either
import com.tencent.tinker.lib.tinker.TinkerInstaller
import com.yy.myuko.business.hotplug.error.HotplugError
import com.yy.myuko.business.hotplug.model.PatchAction
import com.yy.myuko.business.hotplug.model.PatchUpdateResult
import com.yy.myuko.business.hotplug.store.HotplugStore

/**
 * Removes the applied patch, so the next start runs the base apk, and forgets its version and
 * progress.
 */
class RevokePatchUseCase(
    private val context: Context,
    private val store: HotplugStore,
) {
    suspend operator fun invoke(action: PatchAction.RevokePatch): Either<HotplugError, PatchUpdateResult> =
        Either.catch {
            // Cleaning comes first: if it throws, the stored version and progress are left
            // untouched. The exception's message then becomes PatchRevokeFailed, with a fixed
            // fallback text when the message is null.
            TinkerInstaller.cleanPatch(context)
            store.appliedPatchVersion = null
            store.clearPatchProgress()
            PatchUpdateResult.PatchRevoked(action.taskId, action.fallbackDepth, action.updateDesc)
        }.mapLeft { HotplugError.PatchRevokeFailed(it.message ?: "撤销补丁失败") }
}
