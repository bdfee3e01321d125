package com.yy.myuko.business.skins.ui

import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.AndroidComposeUiTestEnvironment
import androidx.compose.ui.test.ExperimentalTestApi
import com.yy.myuko.business.skins.api.SkinsManager
import com.yy.myuko.business.skins.cache.SkinsImageLoaderFactory
import com.yy.myuko.business.skins.data.api.SkinsApi
import com.yy.myuko.business.skins.data.local.DefaultSkinSource
import com.yy.myuko.core.ui.foundation.theme.DarkMode
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Skins: a chosen skin is remembered and themes the app in the mode it was made for. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SkinsThemeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val client = HttpClient()

    /** The skin id and brand colour SkinsTheme hands its content in each mode. */
    private fun themed(manager: SkinsManager): Map<DarkMode, Pair<String?, Color?>> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val seen = mutableMapOf<DarkMode, Pair<String?, Color?>>()
        AndroidComposeUiTestEnvironment { activity }.runTest {
            setContent {
                listOf(DarkMode.Light, DarkMode.Dark).forEach { mode ->
                    SkinsTheme(mode, manager, SkinsImageLoaderFactory(client, app, app), DefaultSkinSource(app)) { scheme, _ ->
                        seen[mode] = LocalSkinsConfig.current?.skinsId to scheme?.brandColor
                    }
                }
            }
            waitForIdle()
        }
        return seen
    }

    @Test
    fun chosenSkinIsRememberedAndAppliesInItsMode() {
        val manager = SkinsManager(SkinsApi(client, ""), DefaultSkinSource(app))
        runBlocking { manager.switchSkins("midnight").getOrThrow() }
        assertEquals("midnight", DefaultSkinSource(app).selectedSkinsId)

        val seen = themed(manager)
        assertEquals("midnight" to Color(0xFF6C7CFF), seen[DarkMode.Dark])
        assertEquals(null to null, seen[DarkMode.Light])
    }

    @Test
    fun rememberedSkinIsRestoredOnStart() {
        DefaultSkinSource(app).selectedSkinsId = "sakura"
        val seen = themed(SkinsManager(SkinsApi(client, ""), DefaultSkinSource(app)))
        assertEquals("sakura", seen[DarkMode.Light]?.first)
    }

    @Test
    fun unknownSkinLeavesTheCurrentOne() {
        val manager = SkinsManager(SkinsApi(client, ""), DefaultSkinSource(app))
        runBlocking {
            manager.switchSkins("sakura")
            assert(manager.switchSkins("nope").isFailure)
        }
        assertEquals("sakura", manager.currentSkins.value?.skinsId)
    }
}
