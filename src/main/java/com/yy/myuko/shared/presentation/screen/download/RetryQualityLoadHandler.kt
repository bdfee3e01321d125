/*
 * On retry, marks the open quality sheet as loading with its error cleared, then fetches qualities
 * again for that sheet's episode in the background.
 */
package com.yy.myuko.shared.presentation.screen.download

import kotlinx.coroutines.launch

class RetryQualityLoadHandler(
    private val model: DownloadSelectViewModel,
) {
    suspend operator fun invoke(action: DownloadSelectAction.RetryQualityLoad) {
        // If no quality sheet is open, the action does nothing.
        val current = (model.state.value as DownloadSelectState).qualitySheet ?: return
        model.updateState { s ->
            s.copy(qualitySheet = current.copy(isLoading = true, errorMessage = null))
        }
        model.backgroundScope.launch {
            model.fetchQualitiesInto(current.episodeNum)
        }
    }
}
