/*
 * Handles the InternalDanmakuReportFinished action that the report submitter posts once the report
 * request returns. Results the report state no longer accepts are ignored. If the login moved to
 * another account meanwhile, the report is simply dismissed. On success the reported danmaku is
 * removed, a resolved effect is emitted, the pinned danmaku is cleared and the submission is
 * marked finished. Any other outcome shows a failure toast and dismisses the report.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastConfig
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastPosition
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.core.ui.foundation.widgets.toast.succeed

internal class DanmakuReportFinishedSpec(
    private val viewModel: EpisodeViewModel
) {
    suspend operator fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        action: EpisodeAction.InternalDanmakuReportFinished
    ): ChangedState<EpisodeState.Active> {
        // A result for a danmaku id or session that the current report state does not accept
        // changes nothing and shows no toast.
        if (!state.snapshot.danmakuReport.acceptsSubmissionResult(
                action.danmakuId,
                action.accountSession
            )
        ) {
            return state.noChange()
        }
        // The account changed while the report was in flight.
        if (!viewModel.accountSessionTracker.isCurrent(
                action.accountSession,
                viewModel.observeLoginStateUseCase.current()
            )
        ) {
            return state.mutate { dismissDanmakuReport() }
        }
        val accountId = action.accountSession.accountId
        val result = action.result
        // A null result, which the submitter posts when the use case fails, takes the same failure
        // branch as an unsucceeded one.
        return if (result != null && result.isReportSucceeded()) {
            viewModel.removeReportedDanmaku(accountId, result, action.danmakuId)
            viewModel.poseEffect(EpisodeEffect.DanmakuReportResolved(accountId, result))
            // This receives the snapshot from before the mutate below.
            viewModel.poseClearPinnedDanmaku(state.snapshot)
            Toaster.succeed("已举报，感谢对社区的维护", ToastConfig(position = ToastPosition.Center))
            state.mutate { finishSubmissionState() }
        } else {
            Toaster.show("提交失败，请稍后重试")
            state.mutate { dismissDanmakuReport() }
        }
    }

    private fun EpisodeState.Active.finishSubmissionState(): EpisodeState.Active {
        return copy(danmakuReport = danmakuReport.finishSubmission())
    }

    private fun EpisodeState.Active.dismissDanmakuReport(): EpisodeState.Active {
        return copy(danmakuReport = danmakuReport.dismiss())
    }
}
