/*
 * Covers the skin flow. SkinsManager picks a skin and stores the choice through DefaultSkinSource.
 * SkinsTheme then themes composed content only in the mode that skin targets. New
 * DefaultSkinSource instances over the application read the stored id back, so the choice outlives
 * any one instance. The last test serves an SVG from an embedded Ktor server and checks that the
 * Coil loader from SkinsImageLoaderFactory sends its request through the HttpClient it was given.
 */
package com.yy.myuko.business.skins.ui

import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.AndroidComposeUiTestEnvironment
import androidx.compose.ui.test.ExperimentalTestApi
import coil3.request.ImageRequest
import com.yy.myuko.business.skins.api.SkinsManager
import com.yy.myuko.business.skins.cache.SkinsImageLoaderFactory
import com.yy.myuko.business.skins.data.api.SkinsApi
import com.yy.myuko.business.skins.data.local.DefaultSkinSource
import com.yy.myuko.core.ui.foundation.theme.DarkMode
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.http.ContentType
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Skins: a chosen skin is remembered and themes the app in the mode it was made for; skin images come through the app's client. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SkinsThemeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * SkinsApi gets this client with an empty string, and the ids midnight and sakura still switch
     * successfully.
     */
    private val client = HttpClient()

    /** The skin id and brand colour SkinsTheme hands its content in each mode. */
    private fun themed(manager: SkinsManager): Map<DarkMode, Pair<String?, Color?>> {
        // The activity is created and set up first, so the compose environment has a host to set
        // content on.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Keyed by mode, so a later recomposition overwrites the earlier entry for that mode
        // instead of adding one.
        val seen = mutableMapOf<DarkMode, Pair<String?, Color?>>()
        AndroidComposeUiTestEnvironment { activity }.runTest {
            setContent {
                // Both modes are composed in one content block, so a single pass records both.
                listOf(DarkMode.Light, DarkMode.Dark).forEach { mode ->
                    SkinsTheme(mode, manager, SkinsImageLoaderFactory(client, app, app), DefaultSkinSource(app)) { scheme, _ ->
                        seen[mode] = LocalSkinsConfig.current?.skinsId to scheme?.brandColor
                    }
                }
            }
            // Waiting for idle ensures both compositions have written to seen before it is
            // returned.
            waitForIdle()
        }
        return seen
    }

    @Test
    fun chosenSkinIsRememberedAndAppliesInItsMode() {
        val manager = SkinsManager(SkinsApi(client, ""), DefaultSkinSource(app))
        // getOrThrow turns a failed switch into an exception, so the test stops there instead of
        // checking the stored id.
        runBlocking { manager.switchSkins("midnight").getOrThrow() }
        assertEquals("midnight", DefaultSkinSource(app).selectedSkinsId)

        val seen = themed(manager)
        // midnight applies only in Dark, with brand colour 0xFF6C7CFF. In Light, both the config
        // and the scheme are null, giving null to null.
        assertEquals("midnight" to Color(0xFF6C7CFF), seen[DarkMode.Dark])
        assertEquals(null to null, seen[DarkMode.Light])
    }

    @Test
    fun rememberedSkinIsRestoredOnStart() {
        // The id is written before the manager exists, so SkinsTheme can only see it by reading it
        // back from storage.
        DefaultSkinSource(app).selectedSkinsId = "sakura"
        val seen = themed(SkinsManager(SkinsApi(client, ""), DefaultSkinSource(app)))
        assertEquals("sakura", seen[DarkMode.Light]?.first)
    }

    @Test
    fun unknownSkinLeavesTheCurrentOne() {
        val manager = SkinsManager(SkinsApi(client, ""), DefaultSkinSource(app))
        runBlocking {
            // This result is not checked, so the final assertion also relies on this switch having
            // succeeded.
            manager.switchSkins("sakura")
            assert(manager.switchSkins("nope").isFailure)
        }
        // The failed switch to "nope" left currentSkins on sakura.
        assertEquals("sakura", manager.currentSkins.value?.skinsId)
    }

    @Test
    fun skinImagesAreFetchedThroughTheGivenClient() {
        val svg = """<svg xmlns="http://www.w3.org/2000/svg" width="4" height="4"><rect width="4" height="4" fill="#6C7CFF"/></svg>"""
        // Port 0 lets the OS pick a free port, which is read back from the connector below.
        val server = embeddedServer(CIO, port = 0, host = "127.0.0.1") {
            routing { get("/skin.svg") { call.respondText(svg, ContentType.Image.SVG) } }
        }.start()
        val port = runBlocking { server.engine.resolvedConnectors().first().port }
        val requests = mutableListOf<String>()
        // The interceptor records each URL and then forwards the request unchanged with execute.
        val skinsClient = HttpClient().apply {
            plugin(HttpSend).intercept { request -> requests += request.url.buildString(); execute(request) }
        }
        try {
            val request = ImageRequest.Builder(app).data("http://127.0.0.1:$port/skin.svg").build()
            runBlocking { SkinsImageLoaderFactory(skinsClient, app, app).imageLoader.execute(request) }
        } finally {
            // Stopping in finally frees the port even when the image load throws.
            server.stop(0, 0)
        }
        // Exactly one request, to the image URL, proves the loader used skinsClient rather than a
        // client of its own.
        assertEquals(listOf("http://127.0.0.1:$port/skin.svg"), requests)
    }
}
