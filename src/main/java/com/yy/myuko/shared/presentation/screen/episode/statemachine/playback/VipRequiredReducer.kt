/*
 * Turns a VIP-required error back into a pending-ad state, so playback is resolved again with the
 * VIP flag set, or into Idle when no episode is selected.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState

/**
 * Runs only in [PlaybackState.Error.VipRequired].
 *
 * Moves back to [PlaybackState.AdPending] with the VIP flag set, or to [PlaybackState.Idle]
 * when there is no selection.
 */
internal class VipRequiredReducer {
    suspend operator fun invoke(
        state: ChangeableState<PlaybackState.Error.VipRequired>,
        action: Unit,
    ): ChangedState<PlaybackState> {
        // The action carries no data, and the whole state is replaced by the mapped one.
        return state.override { mapVipRequiredToState(this) }
    }

    companion object {
        fun mapVipRequiredToState(current: PlaybackState.Error.VipRequired): PlaybackState {
            val targetSelection = current.selection ?: return PlaybackState.Idle(selection = null)
            // Unlike the retry path, this copies targetQuality, startWith, speed, aspect mode,
            // skipLocal, sourceErrorRecovered and cause from the error, so these survive the round
            // trip.
            return PlaybackState.AdPending(
                selection = targetSelection,
                targetQuality = current.targetQuality,
                startWith = current.startWith,
                playbackSpeed = current.playbackSpeed,
                aspectRatioMode = current.aspectRatioMode,
                vipRequired = true,
                skipLocal = current.skipLocal,
                sourceErrorRecovered = current.sourceErrorRecovered,
                cause = current.cause,
            )
        }
    }
}
