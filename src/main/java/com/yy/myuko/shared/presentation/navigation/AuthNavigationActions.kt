/*
 * Wraps navigator calls as plain () -> Unit callbacks, so the auth screen can trigger these two
 * moves without holding the navigator itself.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.MyukoNavigator

/**
 * 离开登录页（登录成功或返回）：弹出当前页。
 */
internal class ExitAuthAction(
    private val navigator: MyukoNavigator,
) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}

/**
 * 从登录页跳转到忘记密码页。
 */
internal class AuthNavigationAction(
    private val navigator: MyukoNavigator,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(ForgetPasswordRouter.INSTANCE)
    }
}
