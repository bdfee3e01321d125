package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.stubs.backend.awaitAdsReady
import com.yy.myuko.stubs.backend.awaitMain
import com.yy.myuko.feature.videoplayer.player.Playable
import com.yy.myuko.shared.domain.download.DownloadRepository
import com.yy.myuko.shared.domain.playback.model.VideoQuality
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.startApp
import com.yy.myuko.stubs.backend.stopApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Downloading episodes, the download engine and the downloaded page, from MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DownloadFlowTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    /** An episode chosen on the download page is downloaded by the engine and plays from its file with the backend stopped. */
    @Test
    fun chosenEpisodeIsDownloadedAndPlaysOffline() {
        server.startApp("dl@example.com")
        downloadFirstEpisode(1001)
        server.stop()

        val detail = DownloadedEpisodeDetailViewModel()
        val effects = collect(detail.sideEffects)
        detail.dispatchAction(DownloadedEpisodeDetailAction.LoadData(1001))
        val ep = awaitMain { detail.state.value.episodes.firstOrNull() }
        detail.dispatchAction(DownloadedEpisodeDetailAction.PlayEpisode(ep.partId, ep.videoId, ep.episodeNum, ep.playerCode, ep.quality))
        val open = awaitMain { effects.firstOrNull() as? DownloadedEpisodeDetailEffect.NavigateToPlayer }

        // The route the screen opens: the episode page for that video and episode.
        val page = GlobalContext.get().get<EpisodeViewModel>()
        page(EpisodeAction.Load(open.videoId.toString(), open.episodeNum))
        awaitMain { (page.state.value as? EpisodeState.Active)?.takeIf { it.interstitialReady && it.playback.selection != null } }
        page(EpisodeAction.PlayClicked)
        val playing = awaitMain { (page.state.value as? EpisodeState.Active)?.playback as? PlaybackState.Playing }
        assertEquals(ep.partId, (playing.currentPlayable as Playable.LocalHls).partId)
    }

    /**
     * With today's quota spent the download page offers the quota sheet (VIP unlock plans) instead of a quality sheet;
     * its rewarded ad (立即观看) unlocks the rest of the day, and the episode downloads.
     */
    @Test
    fun exhaustedQuotaOpensTheQuotaSheetWhoseAdUnlocksDownloads() {
        server.startApp("quota@example.com")
        val repository = GlobalContext.get().get<DownloadRepository>()
        repeat(3) { runBlocking { repository.resolveDownload(1001, "hls", 1, VideoQuality("720p")) } }
        val page = DownloadSelectViewModel(1001, "")
        val episode = awaitMain { page.state.value.takeIf { it.quota?.isExhausted() == true }?.episodes?.firstOrNull() }
        page.dispatchAction(DownloadSelectAction.RequestDownload(episode.id, episode.episodeNumber))
        awaitMain { page.state.value.takeIf { it.showQuotaExhaustedSheet } }
        assertNull(page.state.value.qualitySheet)
        // The sheet offers the VIP unlock: opening it loads the exchange plans.
        page.dispatchAction(DownloadSelectAction.LoadExchangeData)
        awaitMain { page.state.value.exchangeGroups.takeIf { it.isNotEmpty() } }

        awaitAdsReady()
        page.dispatchAction(DownloadSelectAction.WatchAdForPrivilege)
        awaitMain("the day unlocked") { page.state.value.takeIf { !it.showQuotaExhaustedSheet && it.quota?.isExhausted() == false } }
        page.download(episode)
    }

    /** Signed out, a download asks for login and the sheet leads to the login page. */
    @Test
    fun signedOutDownloadLeadsToLogin() {
        server.startApp()
        val page = DownloadSelectViewModel(1001, "")
        val effects = collect(page.sideEffects)
        val episode = awaitMain { page.state.value.episodes.firstOrNull() }
        page.dispatchAction(DownloadSelectAction.RequestDownload(episode.id, episode.episodeNumber))
        awaitMain { page.state.value.takeIf { it.showLoginRequiredSheet } }
        page.dispatchAction(DownloadSelectAction.GoToLogin)
        assertEquals(DownloadSelectEffect.NavigateToLogin, awaitMain { effects.firstOrNull() })
    }
}
