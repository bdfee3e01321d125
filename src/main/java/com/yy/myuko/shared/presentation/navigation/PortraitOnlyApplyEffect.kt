/*
 * Restores normal window chrome on the given platform window by showing the system bars and
 * leaving full-screen mode; it suspends, so callers need a coroutine.
 */
package com.yy.myuko.shared.presentation.navigation

import android.content.Context
import com.yy.myuko.core.system.window.PlatformWindow
import com.yy.myuko.core.ui.foundation.layout.setRequestFullScreen
import com.yy.myuko.core.ui.foundation.layout.setSystemBarVisible

internal suspend fun applyEffect(
    context: Context,
    window: PlatformWindow,
) {
    // 启用系统栏（状态栏、导航栏）
    setSystemBarVisible(context, window, true)
    // 退出全屏模式，正常显示系统栏
    setRequestFullScreen(context, window, false)
}
