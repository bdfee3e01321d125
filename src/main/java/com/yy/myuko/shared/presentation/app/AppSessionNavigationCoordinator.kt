/*
 * Sends the user to login whenever the server ends the session, then acknowledges each
 * invalidation.
 */
package com.yy.myuko.shared.presentation.app

import com.yy.myuko.core.ui.navigation.MyukoNavigator
import com.yy.myuko.core.ui.navigation.PopUpToTarget
import com.yy.myuko.shared.domain.auth.usecase.AcknowledgeSessionInvalidationUseCase
import com.yy.myuko.shared.domain.auth.usecase.ObserveSessionInvalidationsUseCase
import com.yy.myuko.shared.presentation.navigation.AuthRouter
import com.yy.myuko.shared.presentation.navigation.MainRouter

/**
 * 会话被服务端结束时回到登录页（弹回主页面之上），随后确认该事件。
 */
class AppSessionNavigationCoordinator(
    private val observeSessionInvalidations: ObserveSessionInvalidationsUseCase,
    private val acknowledgeSessionInvalidation: AcknowledgeSessionInvalidationUseCase,
    private val navigator: MyukoNavigator,
) {
    /**
     * Suspends for as long as the invalidation stream is collected; the caller's coroutine decides
     * how long that is.
     */
    suspend fun observe() {
        observeSessionInvalidations().collect { invalidation ->
            navigator.navigate(AuthRouter.Login) {
                // Pops the back stack up to the MainRouter destination before pushing Login;
                // launchSingleTop asks not to stack a second Login on top.
                popUpTo = PopUpToTarget.Class(MainRouter::class)
                launchSingleTop = true
            }
            // The acknowledgement is sent only after the navigate call returns, one for each
            // invalidation.
            acknowledgeSessionInvalidation(invalidation)
        }
    }
}
