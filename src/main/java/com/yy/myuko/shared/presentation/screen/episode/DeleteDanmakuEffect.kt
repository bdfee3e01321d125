/*
 * Deletes a danmaku through the view model's use case and reports the outcome with a toast. On
 * failure only the error message is shown. On success a centered success toast appears, an
 * InternalRemoveDanmaku action removes the item from screen state, and the cached list for the
 * current episode and account session is filtered the same way.
 */
package com.yy.myuko.shared.presentation.screen.episode

import arrow.core.Either
import com.freeletics.flowredux2.State
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastConfig
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastPosition
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.core.ui.foundation.widgets.toast.succeed

internal object DeleteDanmakuEffect {
    suspend operator fun invoke(
        state: State<EpisodeState.Active>,
        danmaku: EpisodeAction.DeleteDanmaku,
        model: EpisodeViewModel,
    ) {
        when (
            val result = model.deleteDanmakuUseCase(
                danmaku.danmakuId,
            )
        ) {
            is Either.Left -> {
                Toaster.show(result.value.message)
            }
            is Either.Right -> {
                Toaster.succeed(
                    "删除成功",
                    ToastConfig(position = ToastPosition.Center),
                )
                // The effect only gets a read-only State, so the removal goes through a dispatched
                // action instead of a direct mutation.
                model.dispatchAction(
                    EpisodeAction.InternalRemoveDanmaku(danmaku.danmakuId),
                )
                // With no selected episode there is no cache key to build, so the cache is left
                // untouched.
                state.snapshot.selection?.let { selection ->
                    val tag = EpisodeViewModel.episodeTag(selection.episodeName, selection.episodeNum)
                    val cacheKey = DanmakuCacheKey(
                        tag,
                        state.snapshot.danmaku.accountSession,
                    )
                    // Drop the deleted danmaku from the cached list for this episode and session
                    synchronized(model.cacheLock) {
                        // Only an existing entry is rewritten. A missing entry stays missing
                        // instead of being cached as empty.
                        model.danmakuCache[cacheKey]?.let { cached ->
                            model.danmakuCache[cacheKey] =
                                cached.filterNot { candidate -> candidate.id == danmaku.danmakuId }
                        }
                    }
                }
            }
        }
    }
}
