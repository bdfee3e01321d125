/*
 * Closes the danmaku report panel unconditionally, first calling poseClearPinnedDanmaku with the
 * snapshot taken before the dismissal.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal object DismissDanmakuReportReducer {
    suspend operator fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        report: EpisodeAction.DismissDanmakuReport,
        model: EpisodeViewModel,
    ): ChangedState<EpisodeState> {
        model.poseClearPinnedDanmaku(state.snapshot)
        return state.mutate { copy(danmakuReport = danmakuReport.dismiss()) }
    }
}
