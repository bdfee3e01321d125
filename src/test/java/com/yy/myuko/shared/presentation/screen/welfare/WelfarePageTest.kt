package com.yy.myuko.shared.presentation.screen.welfare

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.yy.myuko.shared.presentation.screen.main.await
import com.yy.myuko.shared.presentation.screen.main.awaitAndClick
import com.yy.myuko.shared.presentation.screen.main.onMainShell
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.awaitAdsReady
import com.yy.myuko.stubs.backend.awaitMain
import com.yy.myuko.stubs.backend.stopApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Welfare and its rewarded ads on the 福利 tab, from MainActivity on the backend stand-in: the rewarded ads its sign-in dialog and
 * its 看视频领会员 card play. A class of its own: in one JVM with the activities WelfareJobsTest starts outside a
 * Compose test (they stay alive), the rewarded ad did not play in a Compose test's window.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class WelfarePageTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    private fun user(email: String) = server.state.users.values.single { it.email == email }

    /** After 签到领金币 the dialog's double-ad button plays the rewarded ad and shows 奖励已翻倍; the server pays again. */
    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's height: the dialog's last button lies inside the window
    fun rewardedAdAfterSignInDoublesTheRewardThroughTheServer() = server.onMainShell("ad@example.com") {
        awaitAdsReady()
        onAllNodesWithText("福利").onFirst().performClick()
        awaitAndClick("去签到")
        awaitAndClick("签到领金币")
        awaitAndClick("看视频奖励翻倍")
        await(hasText("奖励已翻倍"))
        awaitMain("the doubled reward") { Unit.takeIf { user("ad@example.com").coins == 20L } }
    }

    /** The 看视频领会员 card's ad claims the ladder's first step, whose VIP hours Me then shows as the membership; as a member the next. */
    @Test
    fun watchVideoCardAdClaimsALadderStepAndExtendsTheMembership() = server.onMainShell("ladder@example.com") {
        awaitAdsReady()
        onAllNodesWithText("福利").onFirst().performClick()
        await(hasText("+60分钟\n可领取"))
        awaitAndClick("看视频领取")
        await(hasText("+60分钟\n已领取"))
        await(hasText("+120分钟\n可领取"))
        awaitAndClick("看视频领取") // now as the member the first step made: the rewarded ad still plays
        await(hasText("+120分钟\n已领取"))
        onNodeWithText("我的").performClick()
        await(hasText("会员生效中"))
    }
}
