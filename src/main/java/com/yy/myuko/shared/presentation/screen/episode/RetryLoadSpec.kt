/*
 * Moves an Active episode state back to loading after a failure. retryLoad checks the video detail
 * first: an error there resets detail to Loading, clears the catalog to Idle and makes playback
 * Idle while keeping the selection. Only when the detail succeeded and the catalog failed does it
 * restart the catalog. The player code for that restart is chosen from the initial code, the
 * available codes and the default. Every other combination leaves the state unchanged.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.presentation.screen.episode.statemachine.resolveInitialLoadingPlayerCode

private fun toLoadingState(
    state: VideoDetailState.Error,
    selection: EpisodeSelection?,
    active: EpisodeState.Active
): EpisodeState.Active = active.copy(
    videoDetail = VideoDetailState.Loading(videoId = state.videoId),
    playCatalog = PlayCatalogState.Idle,
    playback = PlaybackState.Idle(selection = selection)
)

private fun buildCatalogLoadingState(
    state: PlayCatalogState.Error,
    initialPlayerCode: String?,
    success: VideoDetailState.Success,
    defaultPlayerCode: String,
    selection: EpisodeSelection?,
    active: EpisodeState.Active
): EpisodeState.Active = active.copy(
    playCatalog = PlayCatalogState.Loading(
        videoId = state.videoId,
        loadingPlayerCode = resolveInitialLoadingPlayerCode(
            initialPlayerCode = initialPlayerCode,
            availablePlayerCodes = success.detail.availablePlayerCodes,
            defaultPlayerCode = defaultPlayerCode,
        ),
        availablePlayerCodes = success.detail.availablePlayerCodes,
        null,
        null,
    ),
    playback = PlaybackState.Idle(selection = selection)
)

internal suspend fun EpisodeViewModel.retryLoad(
    state: com.freeletics.flowredux2.ChangeableState<EpisodeState.Active>,
): com.freeletics.flowredux2.ChangedState<EpisodeState> {
    // The selection is read before mutating, so both reset paths carry it over into
    // PlaybackState.Idle.
    val selection = state.snapshot.selection
    val videoDetail = state.snapshot.videoDetail
    return when {
        videoDetail is VideoDetailState.Error -> {
            state.mutate { toLoadingState(videoDetail, selection, this) }
        }

        videoDetail is VideoDetailState.Success -> {
            val playCatalog = state.snapshot.playCatalog
            if (playCatalog is PlayCatalogState.Error) {
                // Without a default player code there is nothing to fall back to, so the retry is
                // dropped and the state stays as it is.
                val defaultPlayerCode = videoDetail.detail.defaultPlayerCode
                    ?: return state.noChange()
                // Resolve the catalog's player code from the initial one,
                // falling back to the default player code.
                val initialPlayerCode = state.snapshot.initialPlayerCode
                state.mutate {
                    buildCatalogLoadingState(
                        state = playCatalog, initialPlayerCode = initialPlayerCode,
                        success = videoDetail, defaultPlayerCode = defaultPlayerCode,
                        selection = selection, active = this
                    )
                }
            } else {
                // A successful detail with a catalog that is not in error has nothing to retry, so
                // the state is left untouched.
                state.noChange()
            }
        }
        else -> state.noChange()
    }
}
