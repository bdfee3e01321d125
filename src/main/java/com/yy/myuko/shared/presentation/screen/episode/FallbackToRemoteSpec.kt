/*
 * Handles a fallback to remote playback by answering only a Playing state, which it replaces with
 * Preparing for the action's selection, with skipLocal set and cause Retry.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

/**
 * 回退到远端：仅在播放中时响应，沿用当前画质、倍速与画面比例重新进入 Preparing（原因 Retry）。
 */
internal object FallbackToRemoteSpec {

    suspend operator fun invoke(
        inState: ChangeableState<EpisodeState.Active>,
        action: EpisodeAction.InternalFallbackToRemote
    ): ChangedState<out EpisodeState> {
        // Any other playback state returns noChange, so the action is dropped.
        val playing = inState.snapshot.playback as? PlaybackState.Playing
            ?: return inState.noChange()
        // Quality, speed and aspect ratio are copied from the playing state so the retried
        // preparation keeps them.
        val preferredQuality = playing.selectedQuality.quality
        return inState.mutate {
            copy(
                playback = PlaybackState.Preparing(
                    selection = action.selection,
                    currentQuality = preferredQuality,
                    playbackSpeed = playing.playbackSpeed,
                    aspectRatioMode = playing.aspectRatioMode,
                    skipLocal = true,
                    cause = ResolveCause.Retry
                )
            )
        }
    }
}
