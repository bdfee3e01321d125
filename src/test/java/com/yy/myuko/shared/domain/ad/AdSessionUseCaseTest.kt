package com.yy.myuko.shared.domain.ad

import androidx.test.core.app.ApplicationProvider
import com.yy.myuko.feature.deviceinfo.createDeviceProvider
import com.yy.myuko.shared.data.ad.AdPreloadPortImpl
import com.yy.myuko.shared.data.ad.AdRepositoryImpl
import com.yy.myuko.shared.data.ad.AndroidAdvertisingInitializer
import com.yy.myuko.shared.data.ad.api.AdApi
import com.yy.myuko.shared.domain.ad.usecase.AdPreloadCoordinator
import com.yy.myuko.shared.domain.ad.usecase.AdSessionUseCase
import com.yy.myuko.shared.domain.ad.usecase.InitAdvertisingUseCase
import com.yy.myuko.shared.domain.auth.FakeAuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.login.LoginOverlay
import com.yy.myuko.stubs.backend.BackendTestClient
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 47 (advertising init) and job 42 (rewarded ad): init reads the slots from the backend and starts the
 * WindMill stand-in; a watched task-reward ad is then granted by the server's nonce check, and a guest is
 * refused before any ad is rendered.
 */
@RunWith(RobolectricTestRunner::class)
class AdSessionUseCaseTest {
    private val backend = BackendTestClient()

    @After
    fun stop() = backend.close()

    @Test
    fun watchedRewardAdIsGrantedByTheServer() = runBlocking {
        val token = backend.signIn("ad@example.com")
        val repository = AdRepositoryImpl(AdApi(backend.client(token)))
        val state = AdvertisingState()
        val coordinator = AdPreloadCoordinator(AdPreloadPortImpl())
        val initializer = AndroidAdvertisingInitializer(ApplicationProvider.getApplicationContext(), coordinator)
        InitAdvertisingUseCase(repository, state, initializer, coordinator)()
        assertEquals(AdvertisingState.Availability.Ready, state.availability.value)

        val auth = FakeAuthRepository()
        val bus = AdRewardBus(repository)
        val session = AdSessionUseCase(repository, state, AdSdkReadyGate(state, initializer), bus, auth,
            createDeviceProvider(ApplicationProvider.getApplicationContext(), "test"), LoginOverlay(), coordinator)
        var rendered = 0
        val guest = session(AdSlot.TaskReward, false, AdOrientation.Portrait, null) { rendered++; SdkOutcome.Completed }
        assertEquals(AdError.LoginRequired, guest.leftOrNull())

        auth.loginState.value = LoginState.LoggedIn("u")
        val reward = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(10_000) { bus.events.first() } }
        val success = session(AdSlot.TaskReward, false, AdOrientation.Portrait, null) { config ->
            rendered++
            assertEquals("local-reward", config.placementId)
            SdkOutcome.Completed
        }.getOrNull()!!
        val settled = reward.await() as AdRewardEvent.RewardSettled
        assertEquals(success.adToken, settled.nonce)
        assertEquals(RewardStatusCode.Granted, settled.status.code)
        assertEquals(1, rendered)
        assertTrue(success.rewarded)
    }
}
