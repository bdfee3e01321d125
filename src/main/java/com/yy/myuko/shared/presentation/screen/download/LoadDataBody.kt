/*
 * Loads the download screen's play sources, then the episodes of one chosen source. For a
 * logged-in user, the quota and cache list are refreshed first. The resolved player list then
 * fills in the title, the source items and the selected source. If player loading fails, it falls
 * back to any source already selected and otherwise just ends loading.
 */
package com.yy.myuko.shared.presentation.screen.download

import arrow.core.Either
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPlaySourcePanelItem
import kotlinx.coroutines.CoroutineScope

internal suspend fun DownloadSelectViewModel.loadDataBody(scope: CoroutineScope) {
    if (state.value.isLoggedIn) {
        refreshQuotaAndCacheList(scope)
    }
    when (val playersResult = loadVideoDetailWithPlayersUseCase.loadResolved(videoId.toString())) {
        is Either.Right -> {
            val resolvedPlayers = playersResult.value
            val sourceItems = resolvedPlayers.players.map { category ->
                VerticalPlaySourcePanelItem(playerCode = category.code, title = category.name)
            }
            // An existing selection wins over the default; when both are null, loading stops
            // without fetching any episodes.
            val resolvedSource = state.value.selectedSourceCode ?: resolvedPlayers.defaultPlayerCode
            updateState {
                copy(
                    videoTitle = resolvedPlayers.title,
                    playSources = sourceItems,
                    selectedSourceCode = resolvedSource,
                )
            }
            if (resolvedSource == null) {
                updateState { resetState() }
            } else {
                loadEpisodes(resolvedSource)
            }
        }
        is Either.Left -> {
            // orEmpty turns null into an empty string, so a null or empty code both lead to
            // clearSelectionState.
            val fallbackSource = state.value.selectedSourceCode.orEmpty()
            if (fallbackSource.isNotEmpty()) {
                loadEpisodes(fallbackSource)
            } else {
                updateState { clearSelectionState() }
            }
        }
    }
}

private fun DownloadSelectState.resetState(): DownloadSelectState =
    copy(isLoading = false)

private fun DownloadSelectState.clearSelectionState(): DownloadSelectState =
    copy(isLoading = false)
