package com.yy.myuko.launch

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.espresso.Espresso
import com.yy.myuko.app.MainActivity
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.runApp
import com.yy.myuko.stubs.backend.stopApp
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.time.Duration.Companion.hours

/**
 * The program's start here (README "Starting the program"): the backend stand-in on loopback, then
 * MainActivity under Robolectric, in a phone-sized window, with myuko.baseUrl pointed at it. Writes
 * `screen-0.png` and `screen-0.txt` (the texts and descriptions shown) into `myuko.launch.out` (default `target/launch`),
 * then takes each step of `myuko.launch.clicks` (separated by `|`) and writes the next pair. A step is
 * `N=TEXT` (types TEXT into the N-th text field shown, from 0, in place of its text; `N=code:ADDRESS`
 * types the code the stand-in last mailed to ADDRESS), `back` (the system back button), or a text or
 * description to click (swiping left to it when it is on a later page).
 * Not a test: it checks nothing and is run only by name.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
class MyukoLauncher {
    @Test
    fun launch() {
        val out = File(System.getProperty("myuko.launch.out") ?: "target/launch").apply { mkdirs() }
        val steps = System.getProperty("myuko.launch.clicks").orEmpty().split('|').filter { it.isNotBlank() }
        warmNativeGraphics()
        val server = BackendServer().start()
        println("backend: ${server.baseUrl}")
        try {
            // However many steps are given (runApp gives a test one minute).
            server.runApp(timeout = 1.hours) { activity ->
                // Pages with endless loading animations never let Compose idle: the clock is moved here.
                mainClock.autoAdvance = false
                settle()
                write(out, 0, activity)
                steps.forEachIndexed { index, step ->
                    val typed = TYPED.matchEntire(step)
                    when {
                        step == "back" -> Espresso.pressBackUnconditionally()
                        typed != null -> {
                            val (field, text) = typed.destructured
                            val value = if (text.startsWith("code:")) {
                                server.state.verifyCodes[text.removePrefix("code:")]?.first ?: error("no code mailed to ${text.removePrefix("code:")}")
                            } else text
                            onAllNodes(hasSetTextAction())[field.toInt()].performTextReplacement(value)
                        }
                        else -> click(step)
                    }
                    settle()
                    write(out, index + 1, activity)
                }
            }
        } finally {
            server.stopApp()
        }
    }

    /**
     * Clicks the node that shows or is described as [text]. One on a later page of a pager (the guide's
     * start button) is reached as a user reaches it: by swiping left, a page at a time.
     */
    private fun ComposeUiTest.click(text: String) {
        val shown = hasText(text) or hasContentDescription(text)
        repeat(5) {
            if (onAllNodes(shown, useUnmergedTree = true).fetchSemanticsNodes().isEmpty()) {
                onRoot().performTouchInput { swipeLeft() }
                settle()
            }
        }
        // A clickable node first (a dialog's button rather than its title of the same words).
        val clickable = onAllNodes(shown and hasClickAction())
        (if (clickable.fetchSemanticsNodes().isNotEmpty()) clickable else onAllNodes(shown, useUnmergedTree = true))[0].performClick()
    }

    /** Lets the backend answer and the screen come to rest, moving Compose's clock and running the main looper. */
    private fun ComposeUiTest.settle() {
        repeat(30) {
            mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    /**
     * Native graphics meets java.nio's buffer classes here first, on the main thread: met first on
     * one of the app's image-loading threads, its lookup of them fails on x86 and aborts the JVM.
     */
    private fun warmNativeGraphics() {
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawColor(Color.BLUE)
        bitmap.copyPixelsToBuffer(ByteBuffer.allocate(bitmap.byteCount))
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        BitmapFactory.decodeByteArray(png, 0, png.size)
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
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.let { texts += it }
            node.children.forEach(::visit)
        }
        // Every window's texts: a dialog (the home notice) is a second root.
        onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::visit)
        File(out, "screen-$step.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        println("screen-$step: ${texts.joinToString(" | ")}")
    }

    private companion object {
        val TYPED = Regex("(\\d+)=(.*)")
    }
}
