/*
 * Boots the app against a local BackendServer through Koin and builds machines from the real use
 * cases. Every host callback is replaced with a lambda that records into the test's fields. Tests
 * dispatch actions and poll the machine's state flow with await until the expected state shows,
 * then check the records. The third test feeds SkipStateMachine through a MutableSharedFlow it
 * emits into by hand, and @After cancels the machines' scope and stops the server.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import android.content.Context
import com.freeletics.flowredux2.FlowReduxStateMachine
import com.yy.myuko.application.di.cacheModules
import com.yy.myuko.application.di.downloadModules
import com.yy.myuko.application.di.mediaLibraryModules
import com.yy.myuko.application.di.playerModules
import com.yy.myuko.dataStoreBootInitializer
import com.yy.myuko.multiplatformSettingsBootInitializer
import com.yy.myuko.roomBootInitializer
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.FakeAuthRepository
import com.yy.myuko.shared.domain.playback.model.SkipConfiguration
import com.yy.myuko.shared.domain.playback.usecase.LoadPlayerSourcesUseCase
import com.yy.myuko.shared.domain.playback.usecase.SaveSkipConfigurationUseCase
import com.yy.myuko.shared.domain.playhistory.PlayHistoryRepository
import com.yy.myuko.shared.domain.playhistory.model.SavePlayHistoryInput
import com.yy.myuko.shared.domain.video.VideoRepository
import com.yy.myuko.shared.presentation.screen.episode.ContinueWatchingResolution
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.model.PlayCatalogUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi
import com.yy.myuko.shared.presentation.screen.episode.statemachine.skip.SkipPlaybackProgress
import com.yy.myuko.shared.presentation.screen.episode.statemachine.skip.SkipPlaybackState
import com.yy.myuko.shared.presentation.screen.episode.statemachine.skip.SkipStateMachine
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.bootAnonymous
import com.yy.myuko.stubs.backend.stopApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Episode page: the playback machine's rules against the backend's three-episode film 2001 on
 * its hls line, with the use cases from playerModules — episode switch, next at the last episode, the
 * VIP quality gate and the continue-watching prompt; and the skip machine skipping the intro.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackStateMachineTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own started server and empty
     * records.
     */
    private val server = BackendServer().start()
    /**
     * Machines run on Default, apart from the runBlocking thread that polls them. SupervisorJob
     * keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val played = mutableListOf<String>()
    private val skippedTo = mutableListOf<Long>()
    private var vipPrompts = 0

    @After
    fun stop() {
        // Cancelled before the server stops, so launched machines no longer run against it.
        scope.cancel()
        server.stopApp()
    }

    /**
     * Anonymous boot with the storage initializers, the application Context declared in Koin, and
     * a FakeAuthRepository in place of the real one.
     */
    private fun boot() = server.bootAnonymous {
        roomBootInitializer()
        dataStoreBootInitializer()
        multiplatformSettingsBootInitializer()
        appDeclaration { koin.declare<Context>(RuntimeEnvironment.getApplication()) }
        module { single<AuthRepository> { FakeAuthRepository() } }
        mediaLibraryModules()
        downloadModules()
        cacheModules()
        playerModules()
    }

    /**
     * A given history entry is saved before the machine is built, so the machine's
     * continue-watching step can find it. getOrNull()!! fails the test at once if the backend
     * lacks film 2001 or its hls line.
     */
    private suspend fun start(history: SavePlayHistoryInput? = null) = run {
        boot()
        val koin = GlobalContext.get()
        history?.let { koin.get<PlayHistoryRepository>().saveHistory(it) }
        val detail = koin.get<VideoRepository>().getVideoDetailWithPlayers("2001").getOrNull()!!
        val line = koin.get<LoadPlayerSourcesUseCase>()(detail, "hls", null, null).getOrNull()!!
        // Preload is off and both cache lookups report nothing. onPlay records each episode name
        // started, onSkipTo each seek target, and onVipRequired each VIP prompt.
        PlaybackStateMachine(
            videoId = "2001",
            videoTitle = detail.title,
            uiCatalog = PlayCatalogUiModel.from("2001", listOf(line.player), mapOf("hls" to line.episodes), detail.playerCodes),
            resolveInitialSelectionUseCase = koin.get(),
            resolvePlaySourceUseCase = koin.get(),
            switchQualityUseCase = koin.get(),
            reportPlaybackProgressUseCase = koin.get(),
            resolveContinueWatchingUseCase = koin.get(),
            isPreloadEnabled = { false },
            onPlay = { name, _, _ -> played += name },
            onResumePreloaded = { _, _ -> },
            getLoadedPlayable = { _, _ -> null },
            getCachedResolvedSource = { _, _ -> null },
            cacheResolvedSource = { _, _, _ -> },
            onInvalidatePreloadCache = {},
            onSkipTo = { skippedTo += it },
            onGetCurrentPosition = { 0L },
            onVipRequired = { vipPrompts++ },
        ).launchIn(scope)
    }

    /**
     * Polls every 20 ms for up to 30 s and throws on timeout. It returns a fresh read taken after
     * the check passed.
     */
    private suspend fun <T> await(read: () -> T, until: (T) -> Boolean): T = withTimeout(30_000) {
        while (!until(read())) delay(20)
        read()
    }

    private suspend fun playing(machine: FlowReduxStateMachine<StateFlow<PlaybackState>, PlaybackAction>, episode: String) =
        await({ machine.state.value }) { it is PlaybackState.Playing && it.selection.episodeName == episode } as PlaybackState.Playing

    @Test
    fun switchesEpisodesAndStopsAtTheLast() = runBlocking {
        val machine = start()
        // Selection is resolved in the background, so StartPlayback is sent only once it exists.
        await({ machine.state.value.selection }) { it != null }
        machine.dispatchAction(PlaybackAction.StartPlayback)
        playing(machine, "第1集")

        machine.dispatchAction(PlaybackAction.NextEpisode)
        playing(machine, "第2集")
        // Selects by episode name and number, jumping straight from episode 2 to 3.
        machine.dispatchAction(PlaybackAction.SelectEpisode("第3集", 3))
        playing(machine, "第3集")
        machine.dispatchAction(PlaybackAction.NextEpisode)
        // At the last episode NextEpisode has no target, so there is no state change to await. The
        // fixed pause gives the machine time to act before checking that nothing moved and no
        // fourth play was recorded.
        delay(500)
        assertEquals("第3集", machine.state.value.selection?.episodeName)
        assertEquals(listOf("第1集", "第2集", "第3集"), played)
    }

    @Test
    fun vipQualityIsGatedAndTheHistoryIsOffered() = runBlocking {
        // The saved entry is episode 2 at 60_000 ms of 1_200_000, so playback opens on 第2集 rather
        // than 第1集.
        val machine = start(SavePlayHistoryInput("2001", "山海小镇", "", "hls", 2, "第2集", 60_000, 1_200_000, 1L))
        await({ machine.state.value.selection }) { it != null }
        machine.dispatchAction(PlaybackAction.StartPlayback)
        val first = playing(machine, "第2集")
        await({ (machine.state.value as PlaybackState.Playing).continueWatchingResolution }) {
            it is ContinueWatchingResolution.AwaitingDecision
        }
        // Accepting seeks through onSkipTo to the saved 60_000 ms.
        machine.dispatchAction(PlaybackAction.AcceptContinueWatching)
        await({ (machine.state.value as PlaybackState.Playing).continueWatchingResolution }) {
            it == ContinueWatchingResolution.Completed
        }
        assertEquals(listOf(60_000L), skippedTo)

        // The user is anonymous, so a VIP-only quality raises one prompt and the selected quality
        // index stays as it was when playback began.
        machine.dispatchAction(PlaybackAction.SelectQuality(VideoQualityUi("1080p", "蓝光", isVipOnly = true)))
        await({ vipPrompts }) { it == 1 }
        assertEquals(first.selectedQualityIndex, (machine.state.value as PlaybackState.Playing).selectedQualityIndex)
    }

    @Test
    fun skipsTheIntroOncePerEpisodeRun() = runBlocking {
        boot()
        val koin = GlobalContext.get()
        // Intro from 5 s to 90 s, saved before the machine starts so its loaded configuration
        // includes it.
        koin.get<SaveSkipConfigurationUseCase>()("2001", SkipConfiguration(isEnabled = true, introStartSeconds = 5, introEndSeconds = 90))
        val progress = MutableSharedFlow<SkipPlaybackProgress>()
        val seeks = mutableListOf<Long>()
        // The seek lambda records the target in ms and reports success.
        val skip = SkipStateMachine("2001", koin.get(), koin.get(), koin.get(), progress, { _, _, to -> seeks += to; true }, {}, SkipPlaybackState())
            .launchIn(scope)
        // A MutableSharedFlow with no replay drops values emitted while nothing collects it.
        // Emitting therefore waits for both the loaded configuration and a subscriber.
        await({ skip.state.value.isLoaded && progress.subscriptionCount.value > 0 }) { it }
        // 10 s lies inside 5–90 s, so this sample seeks to 90_000. The next 11 s sample of the
        // same episode must not seek again.
        progress.emit(SkipPlaybackProgress("第1集", 10_000, 1_200_000, 1))
        progress.emit(SkipPlaybackProgress("第1集", 11_000, 1_200_000, 1))
        // A new episode starts a new run, so its 10 s sample seeks to 90_000 again, giving two
        // seeks in all.
        progress.emit(SkipPlaybackProgress("第2集", 10_000, 1_200_000, 1))
        await({ seeks.size }) { it == 2 }
        assertEquals(listOf(90_000L, 90_000L), seeks)
    }
}
