package com.yy.myuko.feature.advertising

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import com.yy.myuko.shared.presentation.screen.main.await
import com.yy.myuko.shared.presentation.screen.main.awaitAndClick
import com.yy.myuko.shared.presentation.screen.main.awaitGone
import com.yy.myuko.shared.presentation.screen.main.onMainShell
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.stopApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The ad-free offer, from MainActivity on the backend stand-in with its privilege-supply
 * config: Home offers 免广告特权 once the notice is closed; 去观看 plays the rewarded ad, whose reward
 * the server grants (the config's hour of membership: no ads); coming back to Home does not offer it again.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AdFreeOfferTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    fun homeOffersItOnceAfterTheNoticeAndWatchingPlaysTheRewardedAd() = server.onMainShell("free@example.com") {
        awaitAndClick("我知道了")
        await(hasText("看一段激励视频，60 分钟内免广告"))
        awaitAndClick("去观看")
        waitUntil(timeoutMillis = 30_000) { server.state.users.values.single().isVip(System.currentTimeMillis()) }
        awaitGone(hasText("免广告特权"))

        awaitAndClick("我的")
        awaitAndClick("首页")
        await(hasText("星河远航 独家上线"))
        repeat(30) { mainClock.advanceTimeBy(100) }
        onNodeWithText("免广告特权").assertDoesNotExist()
    }
}
