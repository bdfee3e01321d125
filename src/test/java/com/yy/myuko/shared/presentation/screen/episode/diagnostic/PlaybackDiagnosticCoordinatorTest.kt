/*
 * Builds a PlaybackDiagnosticCoordinator by hand from the player data and playback domain modules,
 * with no active player and a fixed position of 42000 ms, gives it a snapshot for each of two
 * attempts, then reports one error per attempt. The coordinator sends reports on its own IO scope,
 * so the test polls the server's diagnostics while idling the main looper, then waits a little
 * longer so a late second report would also show. Exactly one report must arrive: the error of the
 * attempt in the latest snapshot, with its code and position.
 */
package com.yy.myuko.shared.presentation.screen.episode.diagnostic

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yy.myuko.feature.deviceinfo.createDeviceProvider
import com.yy.myuko.shared.data.player.di.PlayerDataModule
import com.yy.myuko.shared.domain.playback.di.PlaybackDomainModule
import com.yy.myuko.shared.domain.playback.model.PlaybackDiagnosticContext
import com.yy.myuko.shared.domain.playback.usecase.PlaybackDiagnosticSessionStore
import com.yy.myuko.shared.domain.playback.usecase.ReportPlaybackDiagnosticUseCase
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.bootAnonymous
import com.yy.myuko.stubs.backend.stopApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Playback diagnostics reporting: a playback error of the current attempt reaches the backend with its
 * code and position; an error still carrying an earlier attempt is dropped.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackDiagnosticCoordinatorTest {
    private val server = BackendServer().start()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun stop() {
        scope.cancel()
        server.stopApp()
    }

    @Test
    fun currentAttemptErrorIsReportedAndStaleOneDropped() {
        server.bootAnonymous { modules(PlayerDataModule, PlaybackDomainModule) }
        val koin = GlobalContext.get()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val coordinator = PlaybackDiagnosticCoordinator(
            scope = scope,
            reportUseCase = koin.get<ReportPlaybackDiagnosticUseCase>(),
            sessionStore = koin.get<PlaybackDiagnosticSessionStore>(),
            deviceProvider = createDeviceProvider(context, "0"),
            activePlayer = { null },
            currentPositionMs = { 42_000L },
            decodeModeProbe = PlaybackDecodeModeProbe(),
        )
        val episode = PlaybackDiagnosticContext(identity = "1001:1", videoId = 1001L, episodeId = 1L)
        // Attempt 0 starts with no playback key; the update moves to attempt 1 with key mp4:1, so
        // an error tagged with attempt 0 is stale though its key matches.
        coordinator.startRequested(PlaybackDiagnosticSnapshot(episode, true, attemptId = 0L, playbackKey = null))
        coordinator.updateSnapshot(PlaybackDiagnosticSnapshot(episode, true, attemptId = 1L, playbackKey = "mp4:1"))
        coordinator.playbackError(0L, "mp4:1", "STALE", "earlier attempt")
        coordinator.playbackError(1L, "mp4:1", "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED", "timeout")

        val main = shadowOf(Looper.getMainLooper())
        // At most 200 rounds of 50 ms, about 10 seconds; return@repeat only skips the rest of a
        // round, so once a report arrives the remaining rounds end at once without idling or
        // sleeping.
        repeat(200) {
            if (server.state.diagnostics.isNotEmpty()) return@repeat
            main.idle()
            Thread.sleep(50)
        }
        // Extra wait so a stale report, if sent, would be recorded before the list is copied.
        Thread.sleep(300)
        val reported = server.state.diagnostics.toList()
        assertEquals(listOf("ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"), reported.map { it["errorCode"]?.jsonPrimitive?.content })
        // The position comes from the currentPositionMs lambda, 42_000L, and the backend holds it
        // as the text 42000.
        assertEquals("42000", reported.single()["positionMs"]?.jsonPrimitive?.content)
    }
}
