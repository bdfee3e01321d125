package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.State

/**
 * Submits the pending danmaku report and posts [EpisodeAction.InternalDanmakuReportFinished] with the result.
 *
 * Does nothing while the danmaku id, the reason, its reason type or the submission account session is missing.
 */
internal class DanmakuReportSubmitter(
    private val viewModel: EpisodeViewModel
) {
    suspend operator fun invoke(state: State<EpisodeState.Active>) {
        // The session captured here is echoed in the finished action, so the result can be dropped
        // if the account changed meanwhile.
        val episodeState = state.snapshot
        val danmakuReport = episodeState.danmakuReport
        val danmakuId = danmakuReport.danmakuId ?: return
        val reasonType = danmakuReport.reason?.reasonType ?: return
        val accountSession = danmakuReport.submissionAccountSession ?: return

        // A failed call becomes a null result instead of throwing, so the finished action is still
        // dispatched and the report gets dismissed.
        val result = viewModel.reportDanmakuUseCase(
            danmakuId = danmakuId,
            reasonType = reasonType,
            detail = danmakuReport.detail.trim(),
            blockUser = danmakuReport.blockUser
        ).getOrNull()

        viewModel.dispatchAction(
            EpisodeAction.InternalDanmakuReportFinished(
                danmakuId = danmakuId,
                accountSession = accountSession,
                result = result
            )
        )
    }
}
