/*
 * Wraps a navigator as a no-argument callback that opens the play history route singleton.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.MyukoNavigator

/**
 * 跳转到播放记录页。
 */
class HistoryNavigateAction(
    private val navigator: MyukoNavigator,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(HistoryRouter.INSTANCE)
    }
}
