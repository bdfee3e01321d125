/*
 * Chooses the app's default screen orientation by device class and shares window size information
 * down the composition. Phones and tablets are told apart by the smallest screen width.
 * ProvideAppWindowSize reads the adaptive info at the root for its descendants, and
 * currentAppWindowAdaptiveInfo falls back to a direct read outside it.
 */
package com.yy.myuko.core.ui.foundation.layout

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.material3.adaptive.WindowAdaptiveInfo
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

/** 最短边不小于此宽度（dp）的设备按平板处理，可随意旋转。 */
private const val TABLET_MIN_WIDTH_DP = 600

/**
 * 设置默认方向：手机竖屏，平板跟随传感器。
 */
fun applyDefaultOrientation(activity: Activity) {
    activity.requestedOrientation = defaultOrientation(activity)
}

internal fun defaultOrientation(context: Context): Int {
    // smallestScreenWidthDp stays the same when the device rotates, so a phone still counts as a
    // phone in landscape. For example, 411 dp gives portrait and 800 dp gives FULL_USER.
    val isTablet = context.resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP
    return if (isTablet) ActivityInfo.SCREEN_ORIENTATION_FULL_USER else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

private val LocalAppWindowAdaptiveInfo = compositionLocalOf<WindowAdaptiveInfo?> { null }

/** 在根部取一次窗口尺寸信息并提供给 [content]，窗口变化时随之更新。 */
@Composable
fun ProvideAppWindowSize(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalAppWindowAdaptiveInfo provides currentWindowAdaptiveInfo(), content = content)
}

/** 应用窗口的尺寸类别；在 [ProvideAppWindowSize] 之外直接读取当前窗口。 */
@Composable
fun currentAppWindowAdaptiveInfo(): WindowAdaptiveInfo =
    LocalAppWindowAdaptiveInfo.current ?: currentWindowAdaptiveInfo()
