/*
 * Checks each navigation request before it runs. Routes not marked RequiresLogin pass, and marked
 * routes pass only while the current login state is LoggedIn. Otherwise a login prompt carrying
 * the route's message is shown instead.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.NavGuard
import com.yy.myuko.core.ui.navigation.NavRouter
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.login.LoginEvent
import com.yy.myuko.shared.domain.login.LoginOverlay

/**
 * 登录守卫：未登录时拦下 [RequiresLogin] 路由，改为弹出登录提示。
 */
class AuthNavGuard(
    private val authRepository: AuthRepository,
    private val loginOverlay: LoginOverlay,
) : NavGuard {
    override fun shouldProceed(route: NavRouter): Boolean {
        if (route !is RequiresLogin) return true
        // Reads the state's current value once, so any state other than LoggedIn counts as logged
        // out.
        if (authRepository.loginState.value is LoginState.LoggedIn) return true
        // The dialog's confirm button opens AuthRouter.Login; the blocked route is dropped.
        loginOverlay.show(LoginEvent.Generic(route.loginMessage))
        return false
    }
}
