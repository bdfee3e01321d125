/*
 * Decides whether to open the danmaku report panel. A local-only interaction intercept or a stale
 * account session aborts early. Otherwise resolveForSession picks between rejecting, prompting
 * login or opening the panel with the danmaku's id, text and canBlock flag. Every path that does
 * not open the panel calls poseClearPinnedDanmaku and returns no change.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.domain.login.LoginEvent

internal object OpenDanmakuReportReducer {
    suspend operator fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        report: EpisodeAction.OpenDanmakuReport,
        model: EpisodeViewModel,
    ): ChangedState<EpisodeState> {
        if (model.interceptLocalOnlyInteraction(state.snapshot)) {
            model.poseClearPinnedDanmaku(state.snapshot)
            return state.noChange()
        }
        // The session is read once so that the currency check and resolveForSession both see the
        // same value.
        val session = model.accountSessionTracker.snapshot()
        if (!model.accountSessionTracker.isCurrent(session, model.observeLoginStateUseCase.current())) {
            model.poseClearPinnedDanmaku(state.snapshot)
            return state.noChange()
        }
        return when (report.resolveForSession(session)) {
            DanmakuReportOpenDecision.Reject -> {
                model.poseClearPinnedDanmaku(state.snapshot)
                state.noChange()
            }
            DanmakuReportOpenDecision.ShowLogin -> {
                model.loginOverlay.show(LoginEvent.Generic("登录一下就可以使用啦~"))
                model.poseClearPinnedDanmaku(state.snapshot)
                state.noChange()
            }
            DanmakuReportOpenDecision.OpenPanel -> {
                val pendingState = state.mutate {
                    copy(danmakuReport = danmakuReport.open(report.danmakuId, report.danmakuText, report.canBlock))
                }
                pendingState
            }
        }
    }
}
