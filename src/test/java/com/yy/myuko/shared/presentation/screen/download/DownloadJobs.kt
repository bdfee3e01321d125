package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.stubs.backend.awaitMain
import com.yy.myuko.shared.domain.download.model.DownloadEpisode
import com.yy.myuko.shared.domain.download.model.EpisodeDownloadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** The effects [effects] sends from now on. */
fun <E : Any> collect(effects: Flow<E>): List<E> =
    mutableListOf<E>().also { list -> CoroutineScope(Dispatchers.Unconfined).launch { effects.collect { list += it } } }

/**
 * Choosing an episode to download as a user does it: on the download page of [videoId] (default line), asks for episode 1,
 * confirms the first quality of the sheet and waits until the engine has downloaded it.
 */
fun downloadFirstEpisode(videoId: Long): DownloadSelectViewModel {
    val page = DownloadSelectViewModel(videoId, "")
    page.download(awaitMain { page.state.value.takeIf { it.quota != null }?.episodes?.firstOrNull() })
    return page
}

/** Asks for [episode], confirms the first quality of the sheet and waits until the engine has downloaded it. */
fun DownloadSelectViewModel.download(episode: DownloadEpisode) {
    dispatchAction(DownloadSelectAction.RequestDownload(episode.id, episode.episodeNumber))
    val option = awaitMain { state.value.qualitySheet?.qualities?.firstOrNull() }
    dispatchAction(DownloadSelectAction.ConfirmQualityInSheet(option.quality))
    awaitMain("the download") { state.value.getEpisodeStatus(episode.id).takeIf { it == EpisodeDownloadStatus.Downloaded } }
}
