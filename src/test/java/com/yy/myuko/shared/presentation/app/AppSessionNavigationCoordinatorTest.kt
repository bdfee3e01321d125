/*
 * Runs the whole app against the backend stub, signed in as one account, and passes the guide
 * screen. It then revokes that account's tokens on the server. A user-status call from the Koin
 * graph runs into the revoked session. The test waits up to 30 s for the login screen's
 * forgot-password text, then checks that the repository reports LoggedOut.
 */
package com.yy.myuko.shared.presentation.app

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.auth.usecase.GetUserStatusUseCase
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.passGuide
import com.yy.myuko.stubs.backend.runApp
import com.yy.myuko.stubs.backend.stopApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** When the server ends the session (its tokens revoked), the next call takes the user back to login. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AppSessionNavigationCoordinatorTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    fun revokedSessionReturnsToLogin() = server.runApp("ann@example.com") {
        passGuide()
        // Revocation changes only the server's state; the app still holds its tokens until its
        // next call.
        server.state.revokeTokens(server.state.userByAccount("ann@example.com")!!)
        // The status call's result is not checked; it only makes the app talk to the server with
        // the revoked tokens.
        runBlocking { GlobalContext.get().get<GetUserStatusUseCase>()() }
        waitUntil(timeoutMillis = 30_000) { onAllNodesWithText("忘记密码？").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(LoginState.LoggedOut, GlobalContext.get().get<AuthRepository>().loginState.value)
    }
}
