/*
 * Wraps a navigator as a no-argument callback that opens the theme setting route singleton.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.MyukoNavigator

/**
 * 跳转到主题设置页。
 */
class SettingThemeNavigateAction(
    private val navigator: MyukoNavigator,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(SettingThemeRouter.INSTANCE)
    }
}
