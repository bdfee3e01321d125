/*
 * Acts on a pending membership quality. It reads the player's position, then replaces Playing with
 * AdPending for that quality, using cause SwitchQuality and the captured position as snapshot.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.ResolveCause
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi

class PendingMembershipQualityReducer(private val playbackStateMachine: PlaybackStateMachine) {
    suspend operator fun invoke(state: ChangeableState<PlaybackState.Playing>, unit: Unit): ChangedState<PlaybackState> {
        val ui = state.snapshot.pendingMembershipQuality ?: return state.noChange()
        // The position is read here, outside the override lambda, and a negative reading such as
        // -1 is stored as 0.
        val currentPositionMs = playbackStateMachine.onGetCurrentPosition().toLong()
        val positionMs = currentPositionMs.coerceAtLeast(0L)
        return state.override { ifUnchanged(ui, positionMs, this) }
    }

    companion object {
        // Only switches quality when no other quality selection happened in the meantime.
        fun ifUnchanged(ui: VideoQualityUi, l: Long, playing: PlaybackState.Playing): PlaybackState {
            // Checks the state passed to override, not the earlier snapshot. If the pending
            // quality changed, or a quality request or outcome is present, Playing is returned
            // unchanged.
            if (playing.pendingMembershipQuality != ui || playing.qualitySelectionRequest != null || playing.qualitySelectionOutcome != null) return playing
            return PlaybackState.AdPending(selection = playing.selection, quality = playing.pendingMembershipQuality, snapshotPositionMs = l, playbackSpeed = playing.playbackSpeed, aspectRatioMode = playing.aspectRatioMode, consumeFirstQualityHintAfterAd = true, resolveCause = ResolveCause.SwitchQuality)
        }
    }
}
