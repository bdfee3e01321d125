/*
 * Compose effects and modifiers that act on the hosting Android window and view: status bar icon
 * colour, keeping the screen on, reacting to the soft keyboard, blur, and hiding the mouse
 * pointer. The window is reached by walking the view's context wrappers up to an Activity.
 * DarkStatusBarAppearance and KeepScreenOnEffect undo their change in onDispose, while
 * StatusBarAppearanceEffect only reapplies when isDark changes.
 */
package com.yy.myuko.core.ui.foundation.effect

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.PointerIcon as AndroidPointerIcon
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.core.view.WindowCompat
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

/**
 * Unwraps ContextWrapper layers until it reaches an Activity, and returns null for a context chain
 * that holds no Activity, such as the application's.
 */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * 状态栏图标随主题：深色主题用浅色图标，浅色主题用深色图标。
 */
@Composable
fun StatusBarAppearanceEffect(isDark: Boolean) {
    val view = LocalView.current
    DisposableEffect(view, isDark) {
        val window = view.context.findActivity()?.window
        if (window != null) {
            // An appearance of false gives light icons, so a dark theme gets light icons. Keying
            // the effect on isDark reruns it whenever the theme flips.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !isDark
        }
        // Nothing is restored on leaving, so the last appearance applied stays in place.
        onDispose { }
    }
}

/**
 * 在组合期间强制浅色状态栏图标（用于深色页面如播放页），离开时恢复原样。
 */
@Composable
fun DarkStatusBarAppearance() {
    val view = LocalView.current
    DisposableEffect(view) {
        val window = view.context.findActivity()?.window
        val controller = window?.let { WindowCompat.getInsetsController(it, view) }
        // The earlier appearance is read before it is forced, so onDispose can put it back.
        // Without an Activity window, nothing is changed or restored.
        val previous = controller?.isAppearanceLightStatusBars
        controller?.isAppearanceLightStatusBars = false
        onDispose {
            if (controller != null && previous != null) controller.isAppearanceLightStatusBars = previous
        }
    }
}

/** 在组合期间保持屏幕常亮。 */
@Composable
fun KeepScreenOnEffect() {
    val view = LocalView.current
    DisposableEffect(view) {
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }
}

/** 输入法显示或隐藏时以新的可见性调用 [onChanged]；初次组合时不调用。 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OnImeChangedEffect(onChanged: (Boolean) -> Unit) {
    val imeVisible = WindowInsets.isImeVisible
    val currentVisible by rememberUpdatedState(imeVisible)
    val currentOnChanged by rememberUpdatedState(onChanged)
    // Keyed on Unit, so a single collector runs for the composable's lifetime and reads the latest
    // visibility and callback through the updated states.
    LaunchedEffect(Unit) {
        // drop(1) discards the visibility seen at first composition, so only later show or hide
        // changes reach the callback.
        snapshotFlow { currentVisible }
            .distinctUntilChanged()
            .drop(1)
            .collect { currentOnChanged(it) }
    }
}

/** 输入法收起时清除焦点，使输入框失去光标。 */
@Composable
fun ClearFocusOnImeHiddenEffect() {
    val focusManager = LocalFocusManager.current
    // Only hiding the keyboard clears focus; showing it leaves focus as it was.
    OnImeChangedEffect { visible -> if (!visible) focusManager.clearFocus() }
}

/** 对内容施加 [radius] 的模糊。 */
fun Modifier.blurEffect(radius: Dp): Modifier = blur(radius)

/** [visible] 为 false 时在其上隐藏鼠标指针。 */
fun Modifier.cursorVisibility(visible: Boolean): Modifier =
    if (visible) this else pointerHoverIcon(PointerIcon(AndroidPointerIcon.TYPE_NULL))
