/*
 * Wraps a navigator as a no-argument callback that pushes the login route without any popUpTo or
 * extra options.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.MyukoNavigator

/**
 * 跳转到登录页（AuthRouter.Login），普通跳转，不带 popUpTo。
 */
class AuthLoginNavigateAction(
    private val navigator: MyukoNavigator,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(AuthRouter.Login)
    }
}
