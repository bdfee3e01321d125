/*
 * Switches to the episode before the current one in the selected player's episode list. When there
 * is none, it shows a toast and leaves the state unchanged. The switch itself is delegated to the
 * owner with the SwitchEpisode cause.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.ResolveCause

/**
 * 上一集切换处理器
 *
 * 负责：处理上一集切换请求
 */
internal class PreviousEpisodeHandler(
    private val owner: PlaybackStateMachine
) {
    suspend operator fun invoke(
        state: ChangeableState<PlaybackState>,
        action: PlaybackAction.PreviousEpisode
    ): ChangedState<out PlaybackState> {
        val snapshot = state.snapshot
        val selection = snapshot.selection!!
        val episodes = with(owner) { uiCatalog.getEpisodes(selection.playerCode) }
        val currentIndex = with(owner) {
            findEpisodeIndex(episodes, selection.episodeName, selection.episodeNum)
        }
        val previousIndex = currentIndex - 1

        // Both bounds are checked. At current index 0, the previous index is -1, so the toast is
        // shown. At current index 3, episode index 2 is chosen.
        return if (previousIndex >= 0 && previousIndex < episodes.size) {
            val prevEpisode = episodes[previousIndex]
            with(owner) {
                performEpisodeSwitch(
                    state, prevEpisode.episodeName, prevEpisode.episodeNum, ResolveCause.SwitchEpisode, "PreviousEpisode"
                )
            }
        } else {
            owner.toaster.show("当前已是第一集")
            state.noChange()
        }
    }
}
