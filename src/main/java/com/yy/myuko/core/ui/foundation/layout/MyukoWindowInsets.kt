/*
 * Gathers the window insets that pages pad against as composable getters forwarding to Compose's
 * WindowInsets: system bars, status bars, the safe drawing area and the navigation bar. It also
 * adds an insets value that is zero on every side.
 */
package com.yy.myuko.core.ui.foundation.layout

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** 页面使用的系统窗口边距。 */
object MyukoWindowInsets {
    val systemBars: WindowInsets
        @Composable get() = WindowInsets.systemBars

    val statusBars: WindowInsets
        @Composable get() = WindowInsets.statusBars

    /**
     * safeDrawing also covers the display cutout and the keyboard, not only the system bars.
     */
    val safeDrawing: WindowInsets
        @Composable get() = WindowInsets.safeDrawing

    /** 导航栏（手势条或三键栏）占用的边距。 */
    @Composable
    fun forNavigationBar(): WindowInsets = WindowInsets.navigationBars
}

/** 四边都为 0 的边距。 */
val WindowInsets.Companion.Zero: WindowInsets get() = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)
