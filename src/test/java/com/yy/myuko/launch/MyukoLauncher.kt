package com.yy.myuko.launch

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.AndroidComposeUiTestEnvironment
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.yy.myuko.app.MainActivity
import com.yy.myuko.stubs.backend.BackendServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start here (README "Starting the program"): the backend stand-in on loopback, then
 * MainActivity under Robolectric with myuko.baseUrl pointed at it. Writes `screen-0.png` and
 * `screen-0.txt` (the texts shown) into `myuko.launch.out` (default `target/launch`), then for each
 * text in `myuko.launch.clicks` (separated by `|`) clicks that text (swiping left to it when it is on
 * a later page) and writes the next pair.
 * Not a test: it checks nothing and is run only by name.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyukoLauncher {
    @Test
    fun launch() {
        val out = File(System.getProperty("myuko.launch.out") ?: "target/launch").apply { mkdirs() }
        val clicks = System.getProperty("myuko.launch.clicks").orEmpty().split('|').filter { it.isNotBlank() }
        val server = BackendServer().start()
        System.setProperty("myuko.baseUrl", server.baseUrl)
        println("backend: ${server.baseUrl}")
        try {
            var activity: MainActivity? = null
            AndroidComposeUiTestEnvironment { activity!! }.runTest {
                activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
                settle()
                write(out, 0, activity!!)
                clicks.forEachIndexed { index, text ->
                    // A text on a later page of a pager (the guide's start button) is reached as a
                    // user reaches it: by swiping left, a page at a time.
                    repeat(5) {
                        if (onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isEmpty()) {
                            onRoot().performTouchInput { swipeLeft() }
                            settle()
                        }
                    }
                    onAllNodesWithText(text, useUnmergedTree = true)[0].performClick()
                    settle()
                    write(out, index + 1, activity!!)
                }
            }
        } finally {
            server.stop()
        }
    }

    /** Lets the backend answer and the screen come to rest. */
    private fun ComposeUiTest.settle() {
        repeat(20) {
            mainClock.advanceTimeBy(250)
            Thread.sleep(100)
        }
        waitForIdle()
    }

    private fun ComposeUiTest.write(out: File, step: Int, activity: MainActivity) {
        // The decor view is drawn straight into a bitmap: Robolectric's window never reports a
        // frame, so the test API's capture would wait for one in vain.
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(out, "screen-$step.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        fun visit(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::visit)
        }
        // Every window's texts: a dialog (the home notice) is a second root.
        onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::visit)
        File(out, "screen-$step.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        println("screen-$step: ${texts.joinToString(" | ")}")
    }
}
