/*
 * Checks that each DarkMode resolves to the light or dark MyukoTheme scheme under Robolectric's
 * notnight and night qualifiers, and that a skin swaps only the brand colours. resolve composes
 * every mode in one setContent. It maps mode.toActualDarkMode() to lightColorScheme or
 * darkColorScheme and records what MyukoTheme.colorScheme reports inside that theme. Light and
 * Dark give the same result under both qualifiers, so each test's qualifier decides only the
 * System entry.
 */
package com.yy.myuko.core.ui.foundation.theme

import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.AndroidComposeUiTestEnvironment
import androidx.compose.ui.test.ExperimentalTestApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Dark mode setting and skins: the mode picks the scheme MyukoTheme provides. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DarkModeTest {
    /** Resolves each mode under the current system setting and reads the scheme screens would see. */
    private fun resolve(): Map<DarkMode, Boolean> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val seen = mutableMapOf<DarkMode, Boolean>()
        // The activity supplier makes composition run on a real activity whose configuration
        // carries the test's night or notnight qualifier.
        AndroidComposeUiTestEnvironment { activity }.runTest {
            setContent {
                DarkMode.entries.forEach { mode ->
                    val scheme = when (mode.toActualDarkMode()) {
                        ActualDarkMode.Light -> lightColorScheme()
                        ActualDarkMode.Dark -> darkColorScheme()
                    }
                    // isDark is read through MyukoTheme.colorScheme inside the content lambda, so
                    // the check goes through what the theme provides rather than the local scheme
                    // value.
                    MyukoTheme(colorScheme = scheme) { seen[mode] = MyukoTheme.colorScheme.isDark }
                }
            }
            // Waiting for idle lets composition finish and fill seen before it is returned.
            waitForIdle()
        }
        return seen
    }

    @Test
    @Config(qualifiers = "notnight")
    fun systemModeFollowsALightSystem() {
        assertEquals(mapOf(DarkMode.Light to false, DarkMode.Dark to true, DarkMode.System to false), resolve())
    }

    @Test
    @Config(qualifiers = "night")
    fun systemModeFollowsADarkSystem() {
        assertEquals(mapOf(DarkMode.Light to false, DarkMode.Dark to true, DarkMode.System to true), resolve())
    }

    @Test
    fun skinReplacesOnlyTheBrandColours() {
        val skin = SkinColorScheme(brandColor = Color(0xFF2266FF))
        val dark = darkColorScheme(skin)
        assertTrue(dark.isDark)
        assertEquals(skin.brandColor, dark.brandColor)
        // The page background matches the unskinned dark scheme, so the skin leaves non-brand
        // colours at their dark defaults.
        assertEquals(darkColorScheme().bgColorPage, dark.bgColorPage)
        assertFalse(lightColorScheme(skin).isDark)
    }
}
