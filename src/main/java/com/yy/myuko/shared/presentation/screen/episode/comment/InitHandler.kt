/*
 * Starts the comment screen for one video episode: the pure applyInit reducer stores videoId and
 * episodeNum and sets isLoading, then invoke loads page 1 as a refresh.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

class InitHandler(private val viewModel: CommentViewModel) {
    companion object {
        fun applyInit(action: CommentAction.Init, state: CommentState): CommentState {
            return state.copy(
                videoId = action.videoId,
                episodeNum = action.episodeNum,
                isLoading = true
            )
        }
    }

    suspend operator fun invoke(action: CommentAction.Init) {
        viewModel.updateState { applyInit(action, this) }
        viewModel.loadComments(page = 1, isRefresh = true)
    }
}
