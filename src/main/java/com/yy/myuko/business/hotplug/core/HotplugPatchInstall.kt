package com.yy.myuko.business.hotplug.core

import android.content.Context
import arrow.core.Either
import arrow.core.raise.either
import com.tencent.tinker.lib.tinker.TinkerInstaller
import com.yy.myuko.business.hotplug.error.HotplugPatchError
import com.yy.myuko.business.hotplug.event.HotplugLoadEvent
import com.yy.myuko.business.hotplug.model.HotplugPatchResult
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Hands [patchFile] to Tinker and waits up to [timeoutMs] (30 s when 0) for its patch result.
 */
internal suspend fun installPatch(
    context: Context,
    patchFile: String,
    timeoutMs: Long,
): Either<HotplugPatchError, HotplugPatchResult> = either {
    val timeout: Duration = (if (timeoutMs > 0) timeoutMs else 30_000L).milliseconds
    // Old results are dropped first, so the result awaited below is this patch's.
    HotplugEventManager.resetPatchAndLoadReplayCache()
    Either.catch { TinkerInstaller.onReceiveUpgradePatch(context, patchFile) }
        .onLeft { raise(HotplugPatchError.TriggerFailed(patchFile, it)) }
    val result = withTimeoutOrNull(timeout) {
        HotplugEventManager.loadEvent.filterIsInstance<HotplugLoadEvent.PatchResult>().first().result
    } ?: raise(HotplugPatchError.Timeout(patchFile, timeout))
    if (!result.isSuccess) raise(HotplugPatchError.ApplyFailed(result))
    result
}
