/*
 * Starts a danmaku report submission by swapping in the report state returned from beginSubmission
 * for the current account session.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal object SubmitDanmakuReportReducer {
    suspend operator fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        report: EpisodeAction.SubmitDanmakuReport,
        model: EpisodeViewModel,
    ): ChangedState<EpisodeState> {
        val current = state.snapshot.danmakuReport
        // A report needs a target danmaku and a reason, and a second submit while one is running
        // is ignored.
        if (current.isSubmitting || current.danmakuId == null || current.reason == null) {
            return state.noChange()
        }
        if (model.interceptUnavailableOnlineInteraction(state.snapshot)) {
            return state.noChange()
        }
        // A null result from beginSubmission leaves the state unchanged.
        val submitting = current.beginSubmission(
            model.accountSessionTracker.snapshot(),
        ) ?: return state.noChange()
        return state.mutate { copy(danmakuReport = submitting) }
    }
}
