/*
 * Reduces a danmaku account-session change on an Idle episode state by replacing only the danmaku
 * slice with its invalidateForAccountSession result for the session carried by the action.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.invalidateForAccountSession

internal fun reduceDanmakuAccountSession(
    state: ChangeableState<EpisodeState.Idle>,
    action: EpisodeAction.InternalDanmakuAccountSessionChanged
): ChangedState<EpisodeState> = state.mutate {
    copy(danmaku = danmaku.invalidateForAccountSession(action.accountSession))
}
