/*
 * Handles an episode pick from the user. A pick matching the current episode is ignored unless the
 * state is Error, in which case the same episode is switched to again with a Retry cause. Any
 * other pick switches with a SwitchEpisode cause.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.ResolveCause

/**
 * 处理选集：同一集且非错误状态时忽略；同一集处于错误状态时按重试切换。
 */
internal suspend fun PlaybackStateMachine.handleSelectEpisode(
    state: ChangeableState<PlaybackState>,
    episode: PlaybackAction.SelectEpisode,
): ChangedState<PlaybackState> {
    // 若目标集与当前播放集相同且无错误，忽略重复切换
    val sel = state.snapshot.selection!!
    // Logs before deciding, so ignored picks also show up in the log.
    PlaybackStateMachine.SwitchRaceLogger.d {
        "PlaybackSM: SelectEpisode name=${episode.episodeName} num=${episode.episodeNumber} currentState=${state.snapshot::class.simpleName}"
    }
    // Both name and number must match; the same name with a different number counts as another
    // episode.
    val isSameEpisode = episode.episodeName == sel.episodeName &&
        episode.episodeNumber == sel.episodeNum
    if (isSameEpisode && state.snapshot !is PlaybackState.Error) {
        PlaybackStateMachine.SwitchRaceLogger.d { "PlaybackSM: SelectEpisode → same episode, ignored" }
        return state.noChange()
    }
    // The cause tells performEpisodeSwitch whether this is a retry or a new episode.
    return performEpisodeSwitch(
        state,
        episode.episodeName,
        episode.episodeNumber,
        if (isSameEpisode) ResolveCause.Retry else ResolveCause.SwitchEpisode,
        "SelectEpisode",
    )
}
