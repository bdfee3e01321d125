/*
 * Reducer that replaces the report panel's free-text detail with the action's detail value.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal object ChangeDanmakuReportDetailReducer {
    suspend operator fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        detail: EpisodeAction.ChangeDanmakuReportDetail,
    ): ChangedState<EpisodeState> = when {
        // Edits are dropped unless the panel is visible and not submitting, matching the other
        // report-form reducers.
        state.snapshot.danmakuReport.isVisible && !state.snapshot.danmakuReport.isSubmitting ->
            state.mutate { copy(danmakuReport = danmakuReport.changeDetail(detail.detail)) }
        else -> state.noChange()
    }
}
