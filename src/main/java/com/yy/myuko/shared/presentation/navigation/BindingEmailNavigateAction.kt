/*
 * Wraps a navigator as a no-argument callback that opens the email binding route singleton.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.MyukoNavigator

/**
 * 跳转到邮箱绑定页。
 */
class BindingEmailNavigateAction(
    private val navigator: MyukoNavigator,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(BindingEmailRouter.INSTANCE)
    }
}
