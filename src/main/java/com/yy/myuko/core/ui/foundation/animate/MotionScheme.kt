/*
 * Defines the app's motion settings: a fade-out spec for the loading background of feed items and
 * a cross-fade for AnimatedContent. Both are bundled into one Default MyukoMotionScheme, and a
 * static composition local hands that scheme to navigation unless a caller provides another.
 */
package com.yy.myuko.core.ui.foundation.animate

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * AnimatedContent 的切换规格，可直接作为 transitionSpec 传入。
 */
@Immutable
class AnimatedContentMotion(
    /** 新内容淡入、旧内容淡出。 */
    val standard: AnimatedContentTransitionScope<*>.() -> ContentTransform,
)

/**
 * 应用的动效参数，经 MyukoTheme.motionScheme 读取。
 */
@Immutable
class MyukoMotionScheme(
    /** 列表项加载底色淡出的规格。 */
    val feedItemFadeOutSpec: AnimationSpec<Float>,
    val animatedContent: AnimatedContentMotion,
) {
    companion object {
        /**
         * Both the feed item fade and the content cross-fade use this duration, so changing it
         * retimes every default transition together.
         */
        private const val STANDARD_MILLIS = 300

        /**
         * togetherWith runs the fade-in of the new content and the fade-out of the old one at the
         * same time, both over STANDARD_MILLIS, so neither waits for the other.
         */
        val Default = MyukoMotionScheme(
            feedItemFadeOutSpec = tween(STANDARD_MILLIS, easing = FastOutSlowInEasing),
            animatedContent = AnimatedContentMotion(
                standard = {
                    fadeIn(tween(STANDARD_MILLIS)) togetherWith fadeOut(tween(STANDARD_MILLIS))
                },
            ),
        )
    }
}

/** 页面导航使用的动效参数。 */
val LocalNavigationMotionScheme: ProvidableCompositionLocal<MyukoMotionScheme> =
    staticCompositionLocalOf { MyukoMotionScheme.Default }
