/*
 * Returned from a DisposableEffect so that disposal marks the home screen inactive by sending
 * ChangeScreenActive(false) to the view model.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import androidx.compose.runtime.DisposableEffectResult

/**
 * DisposableEffect 的 onDispose 回调：离开首页时把屏幕标记为非激活。
 */
internal class ScreenActiveDisposable(
    private val viewModel: HomeViewModel,
) : DisposableEffectResult {
    override fun dispose() = viewModel.invoke(HomeAction.ChangeScreenActive(false))
}
