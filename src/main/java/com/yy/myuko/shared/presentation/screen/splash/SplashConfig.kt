package com.yy.myuko.shared.presentation.screen.splash

import androidx.compose.runtime.Immutable

/**
 * 闪屏配置 —— 不可变数据类。
 *
 * 根据用户类型分流：
 * - [NewUserGuide]：新用户 → 引导页
 * - [ExistingUserSplash]：老用户 → 营销内容页
 */
@Immutable
sealed interface SplashConfig {

    /**
     * 新用户引导页配置。
     *
     * @property pages 引导页列表。
     */
    data class NewUserGuide(
        val pages: List<GuidePage>,
    ) : SplashConfig

    /**
     * 老用户营销内容页配置。
     *
     * @property content 背景图片或视频。
     * @property durationMillis 营销页时长（毫秒）。
     * @property skipEnabled 是否允许跳过。
     */
    data class ExistingUserSplash(
        val content: SplashMedia,
        val durationMillis: Long = 5_000L,
        val skipEnabled: Boolean = true,
    ) : SplashConfig
}
