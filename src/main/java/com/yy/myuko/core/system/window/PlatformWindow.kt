package com.yy.myuko.core.system.window

import android.app.Activity
import android.view.View
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The activity window the app draws in, with the system-bar state last reported by its insets.
 */
class PlatformWindow(val activity: Activity) {
    val window: Window get() = activity.window

    /** True while the status or navigation bar is shown. */
    var isSystemBarVisible: Boolean by mutableStateOf(true)
        private set

    internal fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        isSystemBarVisible = insets.isVisible(WindowInsetsCompat.Type.systemBars())
        return ViewCompat.onApplyWindowInsets(view, insets)
    }
}

/**
 * Remembers the [PlatformWindow] of [activity] and follows its insets while in composition.
 */
@Composable
fun rememberPlatformWindow(activity: Activity): PlatformWindow {
    val platformWindow = remember(activity) { PlatformWindow(activity) }
    DisposableEffect(platformWindow) {
        val decor = activity.window.decorView
        ViewCompat.setOnApplyWindowInsetsListener(decor, platformWindow::applyWindowInsets)
        ViewCompat.requestApplyInsets(decor)
        onDispose { ViewCompat.setOnApplyWindowInsetsListener(decor, null) }
    }
    return platformWindow
}
