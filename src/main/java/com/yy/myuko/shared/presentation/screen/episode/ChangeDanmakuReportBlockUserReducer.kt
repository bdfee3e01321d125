/*
 * Reducer that sets the report panel's block-user choice from the action's blockUser value.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal object ChangeDanmakuReportBlockUserReducer {
    suspend operator fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        user: EpisodeAction.ChangeDanmakuReportBlockUser,
    ): ChangedState<EpisodeState> = when {
        // Edits are ignored while the panel is hidden or a submission is in flight, so the form
        // cannot change mid-request.
        state.snapshot.danmakuReport.isVisible && !state.snapshot.danmakuReport.isSubmitting ->
            state.mutate { copy(danmakuReport = danmakuReport.changeBlockUser(user.blockUser)) }
        else -> state.noChange()
    }
}
