/*
 * Drives the screen for one video's downloaded episodes: it loads them through a use case, maps
 * them into UI rows, and handles playback, multi-select editing and deletion. UI actions are
 * routed through the actionHandlers map filled in init. Each handler either replaces the shared
 * immutable state with an updateState copy or emits a one-off effect with poseEffect for
 * navigation, dialogs and messages. Deleting takes two steps: RequestDelete only asks for
 * confirmation, and ConfirmDelete acts on whatever selectedEpisodeIds holds at that moment.
 */
package com.yy.myuko.shared.presentation.screen.download

import arrow.core.Either
import com.yy.myuko.core.io.FileSize.Companion.bytes
import com.yy.myuko.core.ui.foundation.viewmodel.AbsMviViewModel
import com.yy.myuko.shared.domain.cache.model.DownloadedEpisode
import com.yy.myuko.shared.domain.cache.usecase.DeleteDownloadedEpisodesUseCase
import com.yy.myuko.shared.domain.cache.usecase.LoadDownloadedEpisodeDetailsUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DownloadedEpisodeDetailViewModel :
    AbsMviViewModel<DownloadedEpisodeDetailState, DownloadedEpisodeDetailAction, DownloadedEpisodeDetailEffect>(),
    KoinComponent {

    /**
     * Both use cases are resolved lazily from Koin through inject, so they are looked up on first
     * use.
     */
    private val loadDownloadedEpisodeDetailsUseCase: LoadDownloadedEpisodeDetailsUseCase by inject()
    private val deleteDownloadedEpisodesUseCase: DeleteDownloadedEpisodesUseCase by inject()

    override val initialState = DownloadedEpisodeDetailState()

    init {
        actionHandlers[DownloadedEpisodeDetailAction.LoadData::class] = { action ->
            loadData(action.videoId)
        }

        actionHandlers[DownloadedEpisodeDetailAction.PlayEpisode::class] = { action ->
            poseEffect(
                DownloadedEpisodeDetailEffect.NavigateToPlayer(
                    partId = action.partId,
                    videoId = action.videoId,
                    episodeNum = action.episodeNum,
                    playerCode = action.playerCode,
                    quality = action.quality
                )
            )
        }

        // Entering and leaving edit mode both clear the selection, so a selection from an earlier
        // edit session never carries over.
        actionHandlers[DownloadedEpisodeDetailAction.EnterEditMode::class] = {
            updateState { copy(isEditing = true, selectedEpisodeIds = emptySet()) }
        }

        actionHandlers[DownloadedEpisodeDetailAction.ExitEditMode::class] = {
            updateState { copy(isEditing = false, selectedEpisodeIds = emptySet()) }
        }

        actionHandlers[DownloadedEpisodeDetailAction.ToggleEpisodeSelection::class] = { action ->
            updateState {
                // Membership decides the direction: with {3} selected, toggling 3 gives {} and
                // toggling 5 gives {3, 5}.
                val newSelectedIds = if (selectedEpisodeIds.contains(action.partId)) {
                    selectedEpisodeIds - action.partId
                } else {
                    selectedEpisodeIds + action.partId
                }
                copy(selectedEpisodeIds = newSelectedIds)
            }
        }

        actionHandlers[DownloadedEpisodeDetailAction.ToggleSelectAll::class] = {
            updateState {
                // A partial selection becomes a full one, and only a full selection is cleared,
                // judged by the state's isAllSelected.
                val newSelectedIds = if (isAllSelected) {
                    emptySet()
                } else {
                    episodes.map { episode -> episode.partId }.toSet()
                }
                copy(selectedEpisodeIds = newSelectedIds)
            }
        }

        actionHandlers[DownloadedEpisodeDetailAction.RequestDelete::class] = {
            poseEffect(DownloadedEpisodeDetailEffect.ShowDeleteConfirmDialog)
        }

        actionHandlers[DownloadedEpisodeDetailAction.ConfirmDelete::class] = {
            val selectedIds = state.value.selectedEpisodeIds
            deleteDownloadedEpisodesUseCase(selectedIds)

            updateState {
                // Rows are removed from the current list by partId rather than by reloading, and
                // edit mode stays on.
                copy(
                    episodes = episodes.filterNot { selectedIds.contains(it.partId) },
                    selectedEpisodeIds = emptySet()
                )
            }
        }

        actionHandlers[DownloadedEpisodeDetailAction.NavigateToDownloadSelect::class] = {
            poseEffect(DownloadedEpisodeDetailEffect.NavigateToDownloadSelect)
        }
    }

    private suspend fun loadData(videoId: Long) {
        // The Left branch clears isLoading and shows the error message but keeps any earlier
        // episodes and title.
        when (val result = loadDownloadedEpisodeDetailsUseCase(videoId)) {
            is Either.Right -> {
                val details = result.value
                updateState {
                    copy(
                        videoId = details.videoId,
                        videoTitle = details.videoTitle,
                        coverUrl = details.coverUrl,
                        episodes = details.episodes.map { episode -> toUi(episode, details.coverUrl) },
                        isLoading = false
                    )
                }
            }

            is Either.Left -> {
                updateState { copy(isLoading = false) }
                poseEffect(DownloadedEpisodeDetailEffect.ShowMessage(result.value.message))
            }
        }
    }

    /**
     * Every row gets the parent video's cover, the quality as its code, and a size string from
     * FileSize's toString of downloadedBytes.
     */
    private fun toUi(episode: DownloadedEpisode, coverUrl: String): DownloadedEpisodeUi {
        return DownloadedEpisodeUi(
            partId = episode.cache.partId,
            videoId = episode.cache.videoId,
            episodeNum = episode.cache.episodeNum,
            episodeName = episode.cache.episodeName,
            quality = episode.cache.quality.code,
            playerCode = episode.cache.playerCode,
            fileSizeText = episode.cache.downloadedBytes.bytes.toString(),
            watchStatus = episode.watchStatus,
            coverUrl = coverUrl
        )
    }
}
