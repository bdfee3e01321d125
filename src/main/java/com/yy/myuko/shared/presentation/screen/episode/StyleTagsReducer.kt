/*
 * Applies style tags from a pending video detail. The tags are resolved through a use case and
 * mapped to UI tags, and they are written into the detail only when that detail has loaded
 * successfully.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.mapper.toUiModel

internal suspend fun EpisodeViewModel.reduceStyleTags(
    state: ChangeableState<EpisodeState.Active>
): ChangedState<EpisodeState> {
    // Without a pending detail there is nothing to resolve, so the use case is never called.
    val pendingDetail = state.snapshot.pendingStyleTagDetail ?: return state.noChange()
    val styleTags = resolveVideoStyleTagsUseCase(pendingDetail).toUiModel().tags
    val currentDetailState = state.snapshot.videoDetail
    // The pending detail is consumed whether or not the tags can be applied.
    return if (currentDetailState is VideoDetailState.Success) {
        // The Success detail keeps its origin and changes only its tags.
        state.mutate {
            copy(
                videoDetail = VideoDetailState.Success(
                    currentDetailState.detail.copy(tags = styleTags),
                    currentDetailState.origin
                ),
                pendingStyleTagDetail = null
            )
        }
    } else {
        state.mutate { copy(pendingStyleTagDetail = null) }
    }
}
