/*
 * Suspend helpers that change the system bars and requested orientation of the window held by a
 * PlatformWindow. They switch to Dispatchers.Main.immediate first, which runs the code at once
 * when already on the main thread. Only setRequestFullScreen reads its context argument, which it
 * uses to choose the orientation to return to.
 */
package com.yy.myuko.core.ui.foundation.layout

import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.yy.myuko.core.system.window.PlatformWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 应用所在的窗口，由 MainActivity 在根部提供。 */
val LocalPlatformWindow: ProvidableCompositionLocal<PlatformWindow> =
    staticCompositionLocalOf { error("No PlatformWindow provided") }

/**
 * 显示或隐藏状态栏与导航栏；隐藏后可从边缘轻扫临时唤出。在主线程执行。
 */
suspend fun setSystemBarVisible(context: Context, window: PlatformWindow, visible: Boolean) =
    withContext(Dispatchers.Main.immediate) {
        val controller = WindowCompat.getInsetsController(window.window, window.window.decorView)
        if (visible) {
            controller.show(WindowInsetsCompat.Type.systemBars())
        } else {
            // The behaviour is set on each hide so that an edge swipe shows the bars only for a
            // moment; showing the bars again does not reset it.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
    }

/**
 * 全屏时请求随传感器横屏，退出时回到 [context] 的默认方向（手机竖屏、平板不限）。在主线程执行。
 */
suspend fun setRequestFullScreen(context: Context, window: PlatformWindow, fullScreen: Boolean) =
    withContext(Dispatchers.Main.immediate) {
        window.activity.requestedOrientation = if (fullScreen) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            // defaultOrientation returns portrait on phones and FULL_USER on tablets, so leaving
            // fullscreen locks a phone upright again.
            defaultOrientation(context)
        }
    }
