package com.yy.myuko.stubs.backend

import androidx.compose.ui.test.AndroidComposeUiTestEnvironment
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.yy.myuko.app.MainActivity
import com.yy.myuko.component.koin.KoinBoot
import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.core.platform.MyukoBuildConfig
import com.yy.myuko.ktorBootInitializer
import com.yy.myuko.shared.domain.auth.model.LoginInput
import com.yy.myuko.shared.domain.auth.usecase.LoginUserUseCase
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * Boots Koin for a screen test: the API client of a user signed in on the stand-in, then the areas'
 * module functions given in [areas].
 */
suspend fun BackendTestClient.bootSignedIn(email: String, areas: KoinBootDSL.() -> Unit) {
    val client = client(signIn(email))
    val boot = KoinBoot()
    boot.run(KoinBootDSL(boot).apply {
        module { single { client } }
        areas()
    }.getAppDeclaration())
}

/**
 * Boots Koin for a test without a user: the app's own HTTP client on this server (the base-URL setting
 * pointed at it), then the modules given in [areas].
 */
fun BackendServer.bootAnonymous(areas: KoinBootDSL.() -> Unit) {
    System.setProperty("myuko.baseUrl", baseUrl)
    val boot = KoinBoot()
    boot.run(KoinBootDSL(boot).apply {
        ktorBootInitializer()
        properties(MyukoBuildConfig.properties)
        areas()
    }.getAppDeclaration())
}

/**
 * Starts the program as a user does: MainActivity (the manifest's Application, runMyukoApp's modules)
 * with the base-URL setting on this server. With [email], that user is registered here and signed in
 * through the app's own login.
 */
fun BackendServer.startApp(email: String? = null): MainActivity {
    System.setProperty("myuko.baseUrl", baseUrl)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    if (email != null) {
        state.register(email, "secret1", null)
        runBlocking { GlobalContext.get().get<LoginUserUseCase>()(LoginInput(email, "secret1")) }
            .onLeft { error("login of $email refused: $it") }
    }
    return activity
}

/** Ends what [startApp] or [bootAnonymous] started (Koin and the base-URL setting), then stops this server. */
fun BackendServer.stopApp() {
    GlobalContext.stopKoin()
    System.clearProperty("myuko.baseUrl")
    stop()
}

/**
 * [startApp] in a Compose test of the started activity: [block] runs on its screen once idle; the whole
 * run is given [timeout].
 */
@OptIn(ExperimentalTestApi::class)
fun BackendServer.runApp(email: String? = null, timeout: Duration = 1.minutes, block: ComposeUiTest.(MainActivity) -> Unit) {
    var activity: MainActivity? = null
    AndroidComposeUiTestEnvironment(testTimeout = timeout) { activity!! }.runTest {
        activity = startApp(email)
        waitForIdle()
        block(activity!!)
    }
}

/** Passes the first launch's new-user guide: its last page's start button. */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.passGuide() {
    repeat(2) { onRoot().performTouchInput { swipeLeft() } }
    onNodeWithText("立即开启").performClick()
    waitForIdle()
}
