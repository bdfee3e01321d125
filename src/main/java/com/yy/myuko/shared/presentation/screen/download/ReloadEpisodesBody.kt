/*
 * Reloads the episode list for the selected source of the given view model; it does nothing when
 * no source is selected and leaves state unchanged when the request fails.
 */
package com.yy.myuko.shared.presentation.screen.download

import arrow.core.Either
import com.yy.myuko.shared.domain.download.model.DownloadEpisodesResult

class ReloadEpisodesBody(private val model: DownloadSelectViewModel) {

    suspend operator fun invoke() {
        val state = model.state.value
        val code = state.selectedSourceCode ?: return
        val result = model.getDownloadEpisodesUseCase(state.videoId, code)
        if (result.isRight()) {
            val data = (result as Either.Right).value
            // Only episodes are replaced; unlike loadEpisodes, the title and isLoading are left as
            // they are.
            model.updateState { current -> withEpisodes(data, current) }
        }
    }

    private companion object {
        fun withEpisodes(data: DownloadEpisodesResult, current: DownloadSelectState) =
            current.copy(episodes = data.episodes)
    }
}
