package com.yy.myuko.core.ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.yy.myuko.core.ui.foundation.animate.LocalSharedTransitionScope

private const val FADE_SLIDE_MILLIS = 200

/**
 * 淡入并从 [direction] 一侧滑入，滑动距离为容器宽度的 1/4。
 */
fun <S> AnimatedContentTransitionScope<S>.fadeInWithSlide(
    direction: AnimatedContentTransitionScope.SlideDirection,
): EnterTransition =
    fadeIn(tween(FADE_SLIDE_MILLIS)) + slideIntoContainer(
        direction,
        animationSpec = tween(FADE_SLIDE_MILLIS),
        initialOffset = { it / 4 },
    )

/**
 * 淡出并朝 [direction] 一侧滑出，与 [fadeInWithSlide] 成对使用。
 */
fun <S> AnimatedContentTransitionScope<S>.fadeOutWithSlide(
    direction: AnimatedContentTransitionScope.SlideDirection,
): ExitTransition =
    fadeOut(tween(FADE_SLIDE_MILLIS)) + slideOutOfContainer(
        direction,
        animationSpec = tween(FADE_SLIDE_MILLIS),
        targetOffset = { it / 4 },
    )

/**
 * 为 [key] 对应的元素生成共享容器变换的名字；不在 SharedTransitionLayout 内时为 null。
 */
@Composable
fun rememberContainerTransformToken(key: Any): String? {
    if (LocalSharedTransitionScope.current == null) return null
    return remember(key) { "container-transform-$key" }
}
