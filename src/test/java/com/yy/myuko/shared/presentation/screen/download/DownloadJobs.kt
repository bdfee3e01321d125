package com.yy.myuko.shared.presentation.screen.download

import android.os.Looper
import com.yy.myuko.shared.domain.download.model.EpisodeDownloadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [read] gives a value (30 s at most). */
fun <T : Any> await(read: () -> T?): T {
    val end = System.currentTimeMillis() + 30_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** The effects [effects] sends from now on. */
fun <E : Any> collect(effects: Flow<E>): List<E> =
    mutableListOf<E>().also { list -> CoroutineScope(Dispatchers.Unconfined).launch { effects.collect { list += it } } }

/**
 * Job 36 as a user does it: on the download page of [videoId] (default line), asks for episode 1,
 * confirms the first quality of the sheet and waits until the engine has downloaded it.
 */
fun downloadFirstEpisode(videoId: Long): DownloadSelectViewModel {
    val page = DownloadSelectViewModel(videoId, "")
    val episode = await { page.state.value.takeIf { it.quota != null }?.episodes?.firstOrNull() }
    page.dispatchAction(DownloadSelectAction.RequestDownload(episode.id, episode.episodeNumber))
    val option = await { page.state.value.qualitySheet?.qualities?.firstOrNull() }
    page.dispatchAction(DownloadSelectAction.ConfirmQualityInSheet(option.quality))
    await { page.state.value.getEpisodeStatus(episode.id).takeIf { it == EpisodeDownloadStatus.Downloaded } }
    return page
}
