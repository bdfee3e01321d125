/*
 * Fetches the like status of one episode of the active video and adds it to the per-episode like
 * states. Two guards run first. Then the use case is called with the snapshot's videoId and the
 * action's episode number. A failure only logs a warning, while a success is mapped through
 * EngagementUiMapper and combined with the existing collection.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.engagement.EngagementUiMapper

internal class EpisodeSpecItemLikes(
    private val viewModel: EpisodeViewModel,
) {
    suspend fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        action: EpisodeAction.LoadEpisodeItemLikeStatus,
    ): ChangedState<EpisodeState> {
        return when {
            // Local-only videos are skipped before any request is made.
            state.snapshot.isLocalOnlyVideo -> state.noChange()
            // Only positive episode numbers are queried, so an action carrying 0 or -1 sends no
            // request.
            action.episodeNum <= 0 -> state.noChange()
            else -> {
                viewModel.getEpisodeItemEngagementUseCase
                    .invoke(
                        videoId = state.snapshot.videoId,
                        episodeNum = action.episodeNum,
                    )
                    .fold(
                ifLeft = { error ->
                    viewModel.logger.w {
                        "getEpisodeItemEngagement failed: episodeNum=${action.episodeNum} error=$error"
                    }
                    state.noChange()
                },
                ifRight = { status ->
                    val itemState = EngagementUiMapper.mapEpisodeItem(
                        videoId = state.snapshot.videoId,
                        episodeNum = status.episodeNum,
                        isLiked = status.isLiked,
                        likeCount = status.likeCount,
                    )
                    state.mutate {
                        // The mapped item uses status.episodeNum from the response, not the
                        // action's number. Combining with + keeps the entries already held for
                        // other episodes.
                        copy(
                            episodeItemLikeStates = episodeItemLikeStates + itemState.episodeItemLikeStates,
                        )
                    }
                },
                    )
            }
        }
    }
}
