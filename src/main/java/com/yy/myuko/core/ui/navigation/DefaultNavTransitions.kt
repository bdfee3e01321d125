/*
 * Supplies the default slide animations for navigation, each 200 ms with linear easing. Forward
 * moves slide toward the start edge and back moves slide toward the end edge. The screen leaving
 * on push, and the screen returning on pop, move only 30% of the slide distance, so the screen
 * underneath shifts slightly while the other one slides fully.
 */
package com.yy.myuko.core.ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object DefaultNavTransitions {
    val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
        {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Start,
                animationSpec = tween(200, easing = LinearEasing)
            )
        }

    // 定义默认的 exit 动画
    val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
        {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Start,
                animationSpec = tween(200, easing = LinearEasing),
                targetOffset = { (it * 0.3f).toInt() }
            )
        }

    /**
     * On back navigation the revealed screen starts 30% of the slide distance away, for example
     * 300 px for a 1000 px offset, mirroring exitTransition.
     */
    private val popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
        {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.End,
                animationSpec = tween(200, easing = LinearEasing),
                initialOffset = { (it * 0.3f).toInt() }
            )
        }

    // 定义默认的 pop exit 动画
    private val popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
        {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.End,
                animationSpec = tween(200, easing = LinearEasing)
            )
        }
}
