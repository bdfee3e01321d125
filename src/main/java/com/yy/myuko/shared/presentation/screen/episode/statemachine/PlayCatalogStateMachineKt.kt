/*
 * Runs once on entering an active episode state whose play catalog is loading, and resolves the
 * sources of one player through the use case. Failure shows a toast and either falls back to the
 * previous catalog or moves the catalog to an error state. Success names the source from the
 * loaded detail, merges it into the catalog, updates playback when an earlier catalog and a
 * resolved episode both exist, and commits the catalog and playback in one mutation.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine

import arrow.core.Either
import com.freeletics.flowredux2.ConditionBuilder
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.usecase.LoadPlayerSourcesUseCase
import com.yy.myuko.shared.domain.video.model.PlayerEntry
import com.yy.myuko.shared.domain.video.model.VideoDetailWithPlayers
import com.yy.myuko.shared.presentation.screen.episode.EpisodeSelection
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.PlayCatalogState
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.ResolveCause
import com.yy.myuko.shared.presentation.screen.episode.VideoDetailState
import com.yy.myuko.shared.presentation.screen.episode.mapper.toDomain
import com.yy.myuko.shared.presentation.screen.episode.mapper.withPlayer
import com.yy.myuko.shared.presentation.screen.episode.model.PlayCatalogUiModel
import com.yy.myuko.shared.presentation.screen.episode.selection
import com.yy.myuko.shared.presentation.screen.episode.withSelection

/**
 * Precondition: register this only under a condition where playCatalog is Loading, because the
 * cast on entry throws ClassCastException for any other catalog state.
 */
fun <Action> ConditionBuilder<EpisodeState.Active, EpisodeState, Action>.startPlayCatalogLoadingForActive(
    loadPlayerSourcesUseCase: LoadPlayerSourcesUseCase,
    onGetCurrentPosition: (suspend () -> Long),
    onRefreshPool: () -> Unit
) {
    onEnter { state ->
        val loading = state.snapshot.playCatalog as PlayCatalogState.Loading
        val videoId = loading.videoId
        val wantedCode = loading.loadingPlayerCode
        val availableCodes = loading.availablePlayerCodes
        val previousCatalog = loading.catalog
        // With no selection, the episode name and number passed to the use case are both null.
        val selection = state.snapshot.selection
        // Without a loaded detail, build a minimal one from the available player codes
        val detail = state.snapshot.videoDetail
            .let { if (it is VideoDetailState.Success) it.detail else null }
            ?.toDomain()
            ?: VideoDetailWithPlayers(
                id = videoId, coverUrl = "", posterUrl = "", title = "", subTitle = "", score = 0.0, description = "",
                totalEpisodes = 0, isHot = false, isRecommend = false, isExclusive = false, tags = emptyList(),
                players = availableCodes.map { c -> PlayerEntry(code = c, name = c) }, alias = "", currentEpisodes = 0,
                isFinished = false, categoryId = "", categoryName = "", typeNames = "", area = "", language = "",
                year = "", director = "", actors = "", updateSchedule = "", playCount = 0, collectCount = 0,
                scoreCount = 0, quality = "", keywords = "", customText = "",
            )

        val episodeName = selection?.episodeName
        val episodeNum = selection?.episodeNum
        when (val result = loadPlayerSourcesUseCase(detail, wantedCode, episodeName, episodeNum)) {
            is Either.Left -> {
                val error = result.value
                Toaster.show(error.message)
                val savedSelection = selection
                val savedPlayerCode = savedSelection?.playerCode
                // Falling back needs both an earlier catalog and a saved player code; if either is
                // missing, the catalog is replaced by an error state that keeps only the video id
                // and message.
                if (previousCatalog != null && savedPlayerCode != null) {
                    // When this flag is set, the restored catalog is paired with a source error
                    // for the saved selection; otherwise only the catalog is restored and playback
                    // is left as it was.
                    if (loading.previousPlayersReleased) {
                        state.mutate { active -> withPlaybackError(previousCatalog, savedPlayerCode, savedSelection, error, active) }
                    } else {
                        state.mutate { active -> withLoadedCatalog(previousCatalog, savedPlayerCode, active) }
                    }
                } else {
                    state.mutate { active -> withLoadError(videoId, error, active) }
                }
            }

            is Either.Right -> {
                val loadedSource = result.value
                // The pool refresh runs only on success, and before the new catalog is committed.
                onRefreshPool()

                val (source, resolvedPlays, resolvedEpisode) = loadedSource
                // This reads the snapshot again and shadows the earlier detail, so the minimal
                // fallback detail never supplies player names and an unloaded detail leaves the
                // map empty.
                val detail = state.snapshot.videoDetail
                    .let { if (it is VideoDetailState.Success) it.detail else null }
                val playerNames = detail?.playerCodeToName.orEmpty()
                // For example, playerCode "a" mapped to "Line A" yields a copy named "Line A",
                // while an unmapped code keeps the source unchanged.
                val resolvedSource = playerNames[source.playerCode]?.let { source.copy(playerName = it) } ?: source

                // An earlier catalog gains this player's plays; a first load builds a catalog
                // holding only this source, while still listing all available codes.
                val catalog = previousCatalog?.withPlayer(resolvedSource, resolvedPlays)
                    ?: PlayCatalogUiModel.from(videoId, listOf(resolvedSource), mapOf(resolvedSource.playerCode to resolvedPlays), availableCodes)
                // The current position is read only in the else branch, so a first load or an
                // unresolved episode resets playback to empty without querying the player.
                val playback = if (previousCatalog == null || resolvedEpisode == null) PlaybackState.Idle.Empty
                else state.snapshot.playback.withSelection(
                    newSelection = EpisodeSelection(wantedCode, resolvedEpisode.episodeName, resolvedEpisode.episodeNum),
                    newPosition = onGetCurrentPosition(),
                    cause = ResolveCause.SwitchSource,
                )

                state.mutate { active -> withLoadedCatalogAndPlayback(catalog, wantedCode, playback, active) }
            }
        }
    }
}

/**
 * Any earlier catalog is dropped here, and playback is not touched.
 */
private fun withLoadError(
    videoId: String,
    error: PlaybackError,
    active: EpisodeState.Active
) = active.copy(
    playCatalog = PlayCatalogState.Error(videoId, error.message)
)

/**
 * Playback is left untouched, so the current episode keeps playing under the restored player code.
 */
private fun withLoadedCatalog(
    catalog: PlayCatalogUiModel,
    playerCode: String,
    active: EpisodeState.Active
) = active.copy(
    playCatalog = PlayCatalogState.Success(catalog, playerCode)
)

private fun withLoadedCatalogAndPlayback(
    catalog: PlayCatalogUiModel,
    playerCode: String,
    playback: PlaybackState,
    active: EpisodeState.Active
) = active.copy(
    playCatalog = PlayCatalogState.Success(catalog, playerCode),
    playback = playback,
)

/**
 * The saved selection goes into the error so the failed episode stays identifiable.
 */
private fun withPlaybackError(
    catalog: PlayCatalogUiModel,
    playerCode: String,
    selection: EpisodeSelection,
    error: PlaybackError,
    active: EpisodeState.Active
) = active.copy(
    playCatalog = PlayCatalogState.Success(catalog, playerCode),
    playback = PlaybackState.Error.Source(
        selection = selection,
        message = error.message,
    ),
)
