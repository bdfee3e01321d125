/*
 * Covers two ad checks. The first boots the app against the backend stub and invokes the ad
 * session use case from the Koin graph with no account signed in. The second works a render bridge
 * directly with two overlapping requests. The @After hook stops both the app and the server
 * through stopApp.
 */
package com.yy.myuko.shared.domain.ad

import com.yy.myuko.shared.domain.ad.usecase.AdSessionUseCase
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.startApp
import com.yy.myuko.stubs.backend.stopApp
import com.yy.myuko.shared.presentation.ad.SdkRenderBridge
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Rewarded ads: a guest is refused before any ad is rendered; a replaced render request ends. */
@RunWith(RobolectricTestRunner::class)
class AdSessionUseCaseTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    fun guestIsRefusedBeforeAnyAdIsRendered() = runBlocking {
        // startApp gets no account argument here, so the use case runs without a signed-in user.
        server.startApp()
        var rendered = 0
        // The trailing lambda counts every render it is asked for; the count must stay at zero
        // because the refusal has to come first.
        val result = GlobalContext.get().get<AdSessionUseCase>()(AdSlot.TaskReward, false, AdOrientation.Portrait, null) {
            rendered++
            SdkOutcome.Completed
        }
        assertEquals(AdError.LoginRequired, result.leftOrNull())
        assertEquals(0, rendered)
    }

    /** A render request replaced by a newer one ends (cancelled) instead of waiting for ever. */
    @Test
    fun aReplacedRenderRequestEnds() = runBlocking {
        val bridge = SdkRenderBridge()
        val config = AdConfig("placement", "slot", "signature", "nonce", "user", "device")
        val first = async { runCatching { bridge.requestRender(config) } }
        // This yield lets the first request suspend inside requestRender before the second request
        // arrives.
        yield()
        val second = launch { bridge.requestRender(config) }
        yield()
        // withTimeout caps the wait at five seconds, so a first request that never ends fails the
        // test instead of hanging it.
        assertTrue(withTimeout(5_000) { first.await() }.exceptionOrNull() is CancellationException)
        // The second request is a child of runBlocking and may still be suspended, so it is
        // cancelled to let the test return.
        second.cancel()
    }
}
