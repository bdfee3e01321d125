/*
 * Wraps a navigator as a no-argument callback that opens the register route using the shared
 * single-top, pop-up-to-auth options.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.MyukoNavigator

/**
 * 跳转到注册页（AuthRouter.Register），使用 [SingleTopPopUpAuthOptions]。
 */
class AuthRegisterNavigateAction(
    private val navigator: MyukoNavigator,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(AuthRouter.Register, SingleTopPopUpAuthOptions)
    }
}
