/*
 * Reducer that records the chosen report reason on the danmaku report panel.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal object SelectDanmakuReportReasonReducer {
    suspend operator fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        reason: EpisodeAction.SelectDanmakuReportReason,
    ): ChangedState<EpisodeState> = when {
        // A reason can only change while the panel is visible and no submission is running.
        // Otherwise the state is returned unchanged.
        state.snapshot.danmakuReport.isVisible && !state.snapshot.danmakuReport.isSubmitting ->
            state.mutate { copy(danmakuReport = danmakuReport.selectReason(reason.reason)) }
        else -> state.noChange()
    }
}
