/*
 * Each test starts MainActivity through startApp with its own email, builds a screen's view model
 * and drives it with dispatchAction or its methods. Results are checked both in view model state
 * or recorded effects, polled with awaitMain, and in the server's own users and messages. stopApp
 * ends Koin, clears the base URL and stops the server after every test.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import com.yy.myuko.stubs.backend.awaitMain
import androidx.compose.ui.test.AndroidComposeUiTestEnvironment
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.yy.myuko.app.MainActivity
import com.yy.myuko.shared.data.cardredeem.error.CardRedeemError
import com.yy.myuko.shared.domain.membership.model.CurrentMembership
import com.yy.myuko.shared.domain.subscription.usecase.ToggleSubscriptionUseCase
import com.yy.myuko.shared.domain.welfare.usecase.SignInUseCase
import com.yy.myuko.shared.presentation.screen.cardredeem.CardRedeemAction
import com.yy.myuko.shared.presentation.screen.cardredeem.CardRedeemEffect
import com.yy.myuko.shared.presentation.screen.cardredeem.CardRedeemViewModel
import com.yy.myuko.shared.presentation.screen.episode.playEpisode
import com.yy.myuko.shared.presentation.screen.membercenter.MemberCenterAction
import com.yy.myuko.shared.presentation.screen.membercenter.MemberCenterViewModel
import com.yy.myuko.shared.presentation.screen.membercenter.coinProgress
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionViewModel
import com.yy.myuko.shared.presentation.screen.welfare.hub.WelfareHubViewModel
import com.yy.myuko.shared.presentation.screen.welfare.invite.InviteViewModel
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.startApp
import com.yy.myuko.stubs.backend.stopApp
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Welfare, coins, member centre, card redeem, subscriptions and the boot extenders as a user reaches them: MainActivity started on the backend stand-in, a user
 * signed in through the app's login, each screen's view model made as its screen makes it.
 */
@RunWith(RobolectricTestRunner::class)
class WelfareJobsTest {
    /**
     * A new server for each test instance, so each test's users and coins start apart.
     */
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    /**
     * The list is synchronized because Unconfined resumes the collector on whatever thread emits,
     * while the test thread reads the list.
     */
    private fun <E> Flow<E>.record(): List<E> = Collections.synchronizedList(mutableListOf<E>()).also { list ->
        CoroutineScope(Dispatchers.Unconfined).launch { collect { list += it } }
    }

    /**
     * single throws unless exactly one server user has this email; the balance is read from the
     * server, not the view model.
     */
    private fun coins(email: String) = server.state.users.values.single { it.email == email }.coins

    private fun WelfareViewModel.signIn(): WelfareState {
        // SignIn is dispatched only once the calendar has loaded and no load is running.
        awaitMain { state.value.takeIf { it.calendar != null && !it.isLoading && !it.isCalendarLoading } }
        dispatchAction(WelfareAction.SignIn)
        // The state returned is one where today is signed, the balance is positive and no sign-in
        // or calendar load is still running.
        return awaitMain { state.value.takeIf { it.todaySigned && it.coinBalance > 0 && !it.isSigningIn && !it.isCalendarLoading } }
    }

    @Test
    fun welfareSignInAddsCoinsOnceADayAndAReportedSharePaysItsTask() {
        server.startApp("sign@example.com")
        val model = WelfareViewModel()
        val effects = model.sideEffects.record()

        assertEquals(10L, model.signIn().coinBalance)
        // A second sign-in the same day must answer 今日已签到 and leave the server balance at 10.
        model.dispatchAction(WelfareAction.SignIn)
        awaitMain { effects.firstOrNull { it == WelfareEffect.ShowMessage("今日已签到") } }
        assertEquals(10L, coins("sign@example.com"))

        // The share is reported first; only then is the share task from state completed, taking
        // the server balance from 10 to 20.
        model.dispatchAction(WelfareAction.ReportShare("wechat"))
        awaitMain { effects.firstOrNull { it is WelfareEffect.ReportShareSuccess } }
        model.dispatchAction(WelfareAction.CompleteTask(model.state.value.tasks.first { it.id == "share" }))
        awaitMain { effects.firstOrNull { it is WelfareEffect.TaskCompleteSuccess } }
        assertEquals(20L, coins("sign@example.com"))
    }

    @Test
    fun watchTaskIsRefusedUntilAnEpisodePlaysThenPaysItsCoins() {
        server.startApp("watch@example.com")
        val model = WelfareViewModel()
        val effects = model.sideEffects.record()
        // Waits until the watch task is listed, and this same task object is used for both
        // attempts.
        val watch = awaitMain { model.state.value.tasks.firstOrNull { it.id == "watch" } }
        model.dispatchAction(WelfareAction.CompleteTask(watch))
        // Before any episode has played, completing the task is refused with 任务未完成.
        awaitMain { effects.firstOrNull { it == WelfareEffect.ShowMessage("任务未完成") } }

        playEpisode("1001")
        model.dispatchAction(WelfareAction.CompleteTask(watch))
        awaitMain { effects.firstOrNull { it is WelfareEffect.TaskCompleteSuccess } }
        // After playEpisode the same completion is paid, and the server balance reads 20.
        assertEquals(20L, coins("watch@example.com"))
    }

    @Test
    fun welfareHubClaimMarksTheActivityClaimed() {
        server.startApp("hub@example.com")
        val model = WelfareHubViewModel()
        // Picks an activity that needs no promo code, so claim can go through without one.
        val gift = awaitMain { model.state.value.activities.firstOrNull { !it.needPromoCode } }

        model.claim(gift)
        awaitMain { model.state.value.activities.firstOrNull { it.id == gift.id && it.claimed } }
        // The server balance must equal the gift's rewardAmount, converted to Long for comparison.
        assertEquals(gift.rewardAmount.toLong(), coins("hub@example.com"))
    }

    @Test
    fun inviteeBindsTheInvitersCode() {
        // The host is registered straight in server state without signing in; only its inviteCode
        // and id are used.
        val host = server.state.register("host@example.com", "secret1", "host")
        server.startApp("guest@example.com")
        val model = InviteViewModel()
        // Waits for the invite info to load before entering a code.
        awaitMain { model.state.value.info }

        model.updateInputCode(host.inviteCode)
        model.bind()
        assertEquals("host", awaitMain { model.state.value.info?.takeIf { it.hasBoundInviteCode } }.myReferrer)
        // The server must record the host's id as the guest's invitedBy.
        assertEquals(host.id, server.state.users.values.single { it.email == "guest@example.com" }.invitedBy)
    }

    /** The coin detail from the welfare tab: 金币明细 opens the coin detail page, with the balance and the records by filter. */
    @OptIn(ExperimentalTestApi::class)
    @Test
    fun welfareTabOpensCoinDetailWithItsRecords() {
        // The environment's activity provider reads this variable, so startApp has to set it
        // inside runTest before anything asks for the activity.
        var activity: MainActivity? = null
        AndroidComposeUiTestEnvironment { activity!! }.runTest {
            activity = server.startApp("coins@example.com")
            // Signing in through the use case gives the record 签到第1天 and the balance 10 checked
            // below.
            runBlocking { GlobalContext.get().get<SignInUseCase>()() }
            waitForIdle()
            // Passes the first launch guide: two swipes to its last page, then its 立即开启 button.
            repeat(2) { onRoot().performTouchInput { swipeLeft() } }
            onNodeWithText("立即开启").performClick()
            // onFirst because more than one node can carry 福利.
            onAllNodesWithText("福利").onFirst().performClick()
            waitUntil(timeoutMillis = 30_000) { onAllNodesWithText("金币明细").fetchSemanticsNodes().isNotEmpty() }
            onNodeWithText("金币明细").performClick()
            waitUntil(timeoutMillis = 30_000) { onAllNodesWithText("签到第1天").fetchSemanticsNodes().isNotEmpty() }
            onNodeWithText("金币余额 10").assertExists()
            // The 支出 filter has no records after only a sign-in, so the page shows 暂无记录.
            onNodeWithText("支出").performClick()
            waitUntil(timeoutMillis = 30_000) { onAllNodesWithText("暂无记录").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun memberCentreWithoutCoinsShowsNoVipAndTheCoinsStillNeeded() {
        server.startApp("member@example.com")
        val model = MemberCenterViewModel()
        // Waits for a logged-in, loaded state that has a catalog, which the lines below unwrap
        // with !!.
        val state = awaitMain { model.state.value.takeIf { it.isLoggedIn && !it.isLoading && it.catalog != null } }

        assertEquals(CurrentMembership.None, state.membership)
        // With no coins, the assertion expects coinsNeeded to equal the target level's whole cost.
        val progress = coinProgress(state.membership!!, state.catalog!!, state.exchangeGroups, state.coinBalance)!!
        assertEquals(progress.targetCost.toLong(), progress.coinsNeeded)
        model.dispatchAction(MemberCenterAction.ShowExchangeSheet(progress.targetLevel.levelId))
        awaitMain { model.state.value.takeIf { it.isExchangeSheetVisible } }
    }

    @Test
    fun cardRedeemsOnceAndAUsedCodeIsRefused() {
        server.startApp("card@example.com")
        val model = CardRedeemViewModel()
        val effects = model.sideEffects.record()
        // QueryInfo only looks the code up and shows a confirm dialog; coins move only after
        // ConfirmRedeem.
        model.dispatchAction(CardRedeemAction.CardPasswordChanged("COIN-0100-AAAA"))
        model.dispatchAction(CardRedeemAction.QueryInfo)
        awaitMain { model.state.value.takeIf { it.showConfirmDialog } }

        model.dispatchAction(CardRedeemAction.ConfirmRedeem)
        awaitMain { effects.firstOrNull { it is CardRedeemEffect.ShowToast && it.succeed } }
        assertEquals(100L, coins("card@example.com"))
        // Entering the same code again is refused already at QueryInfo, with the toast 卡密已使用 and
        // an AlreadyRedeemed error in state.
        model.dispatchAction(CardRedeemAction.CardPasswordChanged("COIN-0100-AAAA"))
        model.dispatchAction(CardRedeemAction.QueryInfo)
        awaitMain { effects.firstOrNull { it == CardRedeemEffect.ShowToast("卡密已使用", false) } }
        assertTrue(model.state.value.cardRedeemError is CardRedeemError.AlreadyRedeemed)
    }

    @Test
    fun subscribedFilmsUpdateIsListedAndMarkedRead() {
        server.startApp("fan@example.com")
        // Subscribes to video 2001 through the use case from Koin before the view model is built,
        // so its first load sees the update.
        runBlocking { GlobalContext.get().get<ToggleSubscriptionUseCase>()("2001", true) }
        val model = SubscriptionViewModel()

        assertEquals("2001", awaitMain { model.state.value.messages.singleOrNull() }.payload.video.id)
        // takeIf returns the messages only when no subscribe message is unread, so polling ends
        // once listing marked it read.
        awaitMain { server.state.messages.takeIf { m -> m.none { it["type"] == "subscribe" && it["isRead"] == false } } }
    }
}
