/*
 * Supplies the navigation host's page animations from one injected motion scheme. Each lambda
 * builds the scheme's standard animated-content transition for the current scope and takes one
 * half of it.
 */
package com.yy.myuko.shared.presentation.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.yy.myuko.core.ui.foundation.animate.MyukoMotionScheme
import com.yy.myuko.core.ui.navigation.NavTransitionProvider

/**
 * 应用的页面切换动画：新页面按 [navigationMotionScheme] 的标准切换进入，旧页面随之退出；
 * 返回动画与前进相同。
 */
class AppNavTransitionProvider(
    private val navigationMotionScheme: MyukoMotionScheme,
) : NavTransitionProvider {
    /**
     * Runs with the transition scope as receiver. Only the target-content enter half of the
     * standard transition is used.
     */
    override val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
        { navigationMotionScheme.animatedContent.standard(this).targetContentEnter }

    override val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
        { navigationMotionScheme.animatedContent.standard(this).initialContentExit }
}
