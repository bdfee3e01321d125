/*
 * Advances playback to the episode after the current selection in the current player's episode
 * list. The switch itself goes to performEpisodeSwitch with a SwitchEpisode cause; past the end, a
 * toast is shown and the state is left unchanged.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.ResolveCause

/**
 * 切换到当前线路的下一集；已是最后一集时提示并保持状态不变。
 */
internal suspend fun PlaybackStateMachine.handleNextEpisode(
    state: ChangeableState<PlaybackState>,
    action: PlaybackAction.NextEpisode,
): ChangedState<PlaybackState> {
    // The selection must be non-null here, or the `!!` throws.
    val sel = state.snapshot.selection!!
    val episodes = uiCatalog.getEpisodes(sel.playerCode)
    // With zero or one episode there is nothing to advance to, so this returns without a toast.
    if (episodes.size <= 1) return state.noChange()
    val currentIndex = findEpisodeIndex(episodes, sel.episodeName, sel.episodeNum)
    val nextIndex = currentIndex + 1
    // With 5 episodes and the current one at index 4, nextIndex 5 falls outside 0..4, so the
    // last-episode toast is shown.
    return if (nextIndex in episodes.indices) {
        val next = episodes[nextIndex]
        performEpisodeSwitch(
            state, next.episodeName, next.episodeNum,
            ResolveCause.SwitchEpisode, "NextEpisode",
        )
    } else {
        toaster.show("当前已是最后一集")
        state.noChange()
    }
}
