/*
 * Turns the time spent in Preparing into a stuck level through fixed thresholds, and changes state
 * only when the level actually moves.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.StuckLevel

// Maps elapsed ms → PlaybackState.Preparing with the matching stuckLevel.
internal class PlaybackStuckLevelUpdater {
    suspend operator fun invoke(
        state: ChangeableState<PlaybackState.Preparing>,
        elapsedMs: Long,
    ): ChangedState<PlaybackState> {
        // 阈值：3s 轻缓冲 / 5s 幽默语 / 12s 升级按钮
        val level = when {
            // Checked from highest to lowest, so 6000 ms yields Humorous and 12000 ms yields
            // Upgrade.
            elapsedMs >= 12_000 -> StuckLevel.Upgrade
            elapsedMs >= 5_000 -> StuckLevel.Humorous
            elapsedMs >= 3_000 -> StuckLevel.Calming
            else -> StuckLevel.None
        }
        // Returning noChange for an unchanged level avoids emitting a new state on every tick.
        return if (level == state.snapshot.stuckLevel) state.noChange() else state.mutate { copy(stuckLevel = level) }
    }
}
