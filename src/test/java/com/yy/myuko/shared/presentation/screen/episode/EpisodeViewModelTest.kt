package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.app.MainActivity
import com.yy.myuko.feature.videoplayer.player.Playable
import com.yy.myuko.shared.presentation.ad.RewardedAdOverlay
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.DanmakuState
import com.yy.myuko.shared.presentation.screen.episode.statemachine.pip.PipState
import com.yy.myuko.shared.presentation.screen.episode.statemachine.pip.mergePipChildState
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.startApp
import com.yy.myuko.stubs.backend.awaitAdsReady
import com.yy.myuko.stubs.backend.awaitMain
import com.yy.myuko.stubs.backend.stopApp
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Episode page: with the app's modules as MainActivity starts them, against the backend
 * stand-in, the episode view model loads a film's detail and plays the backend's clip on its player;
 * a non-member's film plays after the pre-roll ad, a member's without one.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeViewModelTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    fun loadsFilmAndPlaysBackendClip() {
        System.setProperty("myuko.baseUrl", server.baseUrl)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val vm = GlobalContext.get().get<EpisodeViewModel>()

        vm(EpisodeAction.Load("1001"))
        val ready = await(vm) { (it as? EpisodeState.Active)?.takeIf { a -> a.interstitialReady && a.playback.selection != null } }
        assertEquals("星河远航", ready.videoDetailData?.title)

        vm(EpisodeAction.PlayClicked)
        val playing = await(vm) { it.playback as? PlaybackState.Playing }
        val clip = playing.currentPlayable as Playable.Remote
        assertEquals(server.baseUrl.trimEnd('/') + "/media/hls/master.m3u8", clip.url)
        val tag = EpisodeViewModel.episodeTag(playing.selection.episodeName, playing.selection.episodeNum)
        await(vm) { vm.playerPool.getLoadedPlayable(tag)?.takeIf { p -> p == clip } }
        assertSame(vm.playerPool.peek(tag), vm.activePlayer.value)
    }

    /**
     * The pre-roll gate with the stand-in's ad slots: a non-member's VIP film plays after the pre-roll
     * ad (its token opens the film); once a member, the film plays without one.
     */
    @Test
    fun preRollAdPlaysForANonMemberOnly() {
        server.startApp("viewer@example.com")
        awaitAdsReady()
        val shown = Collections.synchronizedList(mutableListOf<String>())
        CoroutineScope(Dispatchers.Unconfined).launch { GlobalContext.get().get<RewardedAdOverlay>().adShownEvents.collect { shown += it } }

        playEpisode("1002")
        assertEquals(1, shown.size)
        server.state.extendVip(server.state.users.values.single(), "1", 24)
        playEpisode("1002")
        assertEquals(1, shown.size)
    }

    /** Runs the main looper (the player binds there) until [read] gives a value. */
    private fun <T : Any> await(vm: EpisodeViewModel, read: (EpisodeState) -> T?): T = awaitMain { read(vm.state.value) }

    /** Leaving picture-in-picture brings back the screen mode the page was in when it entered. */
    @Test
    fun leavingPictureInPictureRestoresTheScreenModeItWasEnteredFrom() {
        val full = EpisodeState.Active("1001", ScreenMode.NarrowFull, DanmakuState(), PipState(isPipSupported = true))
        val inPip = full.mergePipChildState(PipState(isPipSupported = true, isInPictureInPictureMode = true))
        val left = inPip.copy(screenMode = ScreenMode.NarrowNormal).mergePipChildState(PipState(isPipSupported = true))
        assertEquals(ScreenMode.NarrowFull, left.screenMode)
    }
}

/** Opens [videoId] on the app's episode view model and presses play, running the main looper until it plays. */
internal fun playEpisode(videoId: String): PlaybackState.Playing {
    val vm = GlobalContext.get().get<EpisodeViewModel>()
    vm(EpisodeAction.Load(videoId))
    awaitMain { (vm.state.value as? EpisodeState.Active)?.takeIf { it.interstitialReady && it.playback.selection != null } }
    vm(EpisodeAction.PlayClicked)
    return awaitMain { vm.state.value.playback as? PlaybackState.Playing }
}
