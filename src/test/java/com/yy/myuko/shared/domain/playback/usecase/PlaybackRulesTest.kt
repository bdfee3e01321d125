/*
 * Boots a Koin container with the data-store initializer, the application Context and the player
 * data module, then builds the playback use cases by hand on its bindings. The quality and
 * skip-intro tests write values through one use case and read them back through another, both
 * using those bindings. The history test supplies its own in-memory history repository instead.
 * Koin is stopped after each test.
 */
package com.yy.myuko.shared.domain.playback.usecase

import android.content.Context
import arrow.core.Either
import arrow.core.right
import com.yy.myuko.component.koin.KoinBoot
import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.dataStoreBootInitializer
import com.yy.myuko.feature.videoplayer.player.Playable
import com.yy.myuko.shared.data.player.di.PlayerDataModule
import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.model.Episode
import com.yy.myuko.shared.domain.playback.model.ParseMode
import com.yy.myuko.shared.domain.playback.model.PlayCatalog
import com.yy.myuko.shared.domain.playback.model.Player
import com.yy.myuko.shared.domain.playback.model.ResolvedQualityOption
import com.yy.myuko.shared.domain.playback.model.SkipConfiguration
import com.yy.myuko.shared.domain.playback.model.VideoQuality
import com.yy.myuko.shared.domain.playhistory.PlayHistoryRepository
import com.yy.myuko.shared.domain.playhistory.model.PlayHistory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Episode page rules under the state machines: the quality gate and the saved quality, skip-intro
 * settings, and the continue-watching choice of the next episode when the history sits at the end.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackRulesTest {
    /**
     * The container is built as a field, so each test instance boots its own; the use cases take
     * their dependencies from it with get.
     */
    private val koin: Koin = KoinBoot().let { boot ->
        val dsl = KoinBootDSL(boot).apply {
            dataStoreBootInitializer()
            appDeclaration { koin.declare<Context>(RuntimeEnvironment.getApplication()) }
            modules(PlayerDataModule)
        }
        boot.run(dsl.getAppDeclaration()).koin
    }

    @After
    fun tearDown() = GlobalContext.stopKoin()

    private fun option(code: String, vip: Boolean = false) = ResolvedQualityOption(VideoQuality(code, isVipOnly = vip), "https://cdn/$code.m3u8")

    @Test
    fun qualityGateAndSavedQuality() = runBlocking {
        val switch = SwitchQualityUseCase(koin.get())
        val options = listOf(option("480p"), option("720p"), option("1080p", vip = true))

        // Switching from 720p to the VIP-only 1080p is refused, and the error carries 蓝光 from the
        // requested quality.
        val gated = switch("2001", options, VideoQuality("720p"), VideoQuality("1080p", "蓝光"))
        assertEquals(PlaybackError.Quality.VipRequired("蓝光"), (gated as Either.Left).value)

        // 480p sits at index 0 in options, so newQualityIndex is 0 and the new playable wraps that
        // option's URL.
        val switched = switch("2001", options, VideoQuality("720p"), VideoQuality("480p")).getOrNull()!!
        assertEquals(0, switched.newQualityIndex)
        assertEquals(Playable.Remote("https://cdn/480p.m3u8"), switched.newPlayable)
        // A successful switch is remembered: the preferred quality read back for 2001 is now 480p.
        assertEquals(VideoQuality("480p"), QualitySelectionHelper(koin.get()).getPreferredQuality("2001"))
    }

    @Test
    fun skipIntroSettingsAreCheckedAndKeptPerVideo() = runBlocking {
        val save = SaveSkipConfigurationUseCase(koin.get())
        val get = GetSkipConfigurationUseCase(koin.get())
        val intro = SkipConfiguration(isEnabled = true, introStartSeconds = 5, introEndSeconds = 90)

        // A start of 120 after an end of 90 is refused with InvalidRange.
        assertEquals(PlaybackError.Config.InvalidRange, (save("2001", intro.copy(introStartSeconds = 120)) as Either.Left).value)
        save("2001", intro)
        assertEquals(intro, get("2001").getOrNull())
        // A video with nothing saved reads back as Default, which shows the settings are kept per
        // video id.
        assertEquals(SkipConfiguration.Default, get("2002").getOrNull())
    }

    @Test
    fun historyAtTheEndResumesOnTheNextEpisode() = runBlocking {
        val player = Player(1, "线路一", "hls", sortOrder = 0, parseMode = ParseMode.Direct, parseScript = "")
        val episodes = (1..3).map { Episode(it, "第${it}集", emptyList()) }
        val catalog = PlayCatalog("2001", listOf(player), mapOf("hls" to episodes))
        // The two large values, 1 195 000 against 1 200 000, place this history at the end of
        // episode 2.
        val history = PlayHistory("2001", "山海小镇", "", "hls", 2, "第2集", 1_195_000, 1_200_000, 1, 2)
        // Every lookup returns the same history entry, whatever video or episode it asks for; no
        // latest or continue-watching item exists.
        val repository = object : PlayHistoryRepository {
            override suspend fun getHistoryByVideo(videoId: String) = history.right()
            override suspend fun getHistoryByEpisode(videoId: String, playerCode: String, episodeName: String) = history.right()
            override suspend fun getLatestPlayHistory() = null
            override suspend fun getContinueWatchingItem() = null.right()
            override suspend fun saveHistory(input: com.yy.myuko.shared.domain.playhistory.model.SavePlayHistoryInput) = Unit.right()
        }

        val selection = ResolveInitialSelectionUseCase(repository).invoke("2001", catalog, null, null, null).getOrNull()!!
        // Since the history sits at the end of episode 2, the initial selection moves on to
        // episode 3.
        assertEquals(3, selection.episodeNum)
        // For episode 2, the continue-watching use case returns null.
        assertEquals(null, ResolveContinueWatchingUseCase(repository)(com.yy.myuko.shared.domain.episode.model.EpisodeKey("2001", "hls", "第2集", 2)))
    }
}
