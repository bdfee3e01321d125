package com.yy.myuko.shared.presentation.screen.main

import com.yy.myuko.stubs.backend.passGuide
import com.yy.myuko.stubs.backend.awaitMain
import android.os.Looper
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.yy.myuko.app.MainActivity
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.runApp
import org.robolectric.Shadows.shadowOf
import kotlin.time.Duration.Companion.minutes

/**
 * Starts the program on this server as a user does (signed in as [email] when given), passes the
 * first launch's new-user guide and runs [block] on the main shell.
 */
@OptIn(ExperimentalTestApi::class)
fun BackendServer.onMainShell(email: String? = null, block: ComposeUiTest.(MainActivity) -> Unit) = runApp(email, 3.minutes) {
    passGuide()
    block(it)
}

/** Closes Home's notice, then declines the ad-free offer (免广告特权) that follows it, as a user does. */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.closeNotice() {
    awaitAndClick("我知道了")
    awaitAndClick("不用了")
}

/** Waits (up to 30 s, running the main looper) until a node [matcher] accepts is shown. */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.await(matcher: SemanticsMatcher) {
    val end = System.currentTimeMillis() + 30_000
    while (onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isEmpty()) {
        check(System.currentTimeMillis() < end) { "not shown: ${matcher.description}" }
        mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Waits for the text [text] (a part of a node's text) and clicks the first node holding it. */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.awaitAndClick(text: String) {
    await(hasText(text, substring = true))
    onAllNodesWithText(text, substring = true).onFirst().performClick()
}

/** Waits for a node described as [description]. */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.awaitDescribed(description: String) = await(hasContentDescription(description))

/** Waits until no node [matcher] accepts is shown. */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.awaitGone(matcher: SemanticsMatcher) = awaitMain("no ${matcher.description}") {
    mainClock.advanceTimeBy(100)
    Unit.takeIf { onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
}
