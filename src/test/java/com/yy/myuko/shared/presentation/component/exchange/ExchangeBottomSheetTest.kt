package com.yy.myuko.shared.presentation.component.exchange

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.AndroidComposeUiTestEnvironment
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performClick
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.core.ui.foundation.widgets.toast.Toast
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.shared.domain.membership.MembershipRepository
import com.yy.myuko.shared.domain.membership.model.CurrentMembership
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.awaitMain
import com.yy.myuko.stubs.backend.startApp
import com.yy.myuko.stubs.backend.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * VIP exchange sheet, as the welfare and episode pages open it, for a user signed in on MainActivity:
 * without coins the server refuses the exchange and nothing is granted; with enough coins the exchange succeeds and the membership is refreshed to VIP.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ExchangeBottomSheetTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    fun exchangeNeedsTheServersCoins() {
        server.startApp("vip@example.com")
        val toasts = mutableListOf<String>()
        val toaster = object : Toaster {
            override fun show(toast: Toast) {
                toasts += (toast as? Toast.IconText)?.text ?: (toast as Toast.Text).text
            }

            override fun dismiss() = Unit
        }
        var exchanged = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AndroidComposeUiTestEnvironment { activity }.runTest {
            setContent {
                CompositionLocalProvider(LocalToaster provides toaster) {
                    MyukoTheme { ExchangeBottomSheet(visible = true, onDismissRequest = {}, onExchangeSuccess = { exchanged = true }) }
                }
            }
            // The sheet's coroutines resume on the network's threads here: click only once the button is enabled again.
            // Their delays (a retried request's back-off) run on the test's clock, so the waits advance it.
            fun <T : Any> await(what: String, read: () -> T?) = awaitMain(what) { mainClock.advanceTimeBy(100); read() }
            val exchange = hasText("兑换") and isEnabled()
            await("the exchange button") { onAllNodes(exchange).fetchSemanticsNodes().firstOrNull() }
            onAllNodes(exchange)[0].performClick()
            await("a toast") { toasts.firstOrNull() }
            assertEquals("金币不足", toasts.single())

            val user = server.state.users.values.single { it.email == "vip@example.com" }
            server.state.addCoins(user, 1_000_000L, "test")
            await("the exchange button, enabled again") { onAllNodes(exchange).fetchSemanticsNodes().firstOrNull() }
            onAllNodes(exchange)[0].performClick()
            await("the exchange") { true.takeIf { exchanged } }
        }
        assertEquals("兑换成功", toasts.last())
        val membership = GlobalContext.get().get<MembershipRepository>().currentMembership.value
        assertNotEquals(CurrentMembership.None, membership)
    }
}
