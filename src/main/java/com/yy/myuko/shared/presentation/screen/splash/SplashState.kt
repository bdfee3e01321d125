package com.yy.myuko.shared.presentation.screen.splash

import androidx.compose.runtime.Immutable

/**
 * 闪屏页状态 —— 不可变 sealed 接口。
 */
@Immutable
sealed interface SplashState {

    /**
     * 加载中。
     *
     * @property config 闪屏配置。
     */
    data class Loading(
        val config: SplashConfig,
    ) : SplashState

    /**
     * 展示中 —— 广告或品牌页。
     *
     * 有 [Ad] 和 [Brand] 两种变体。
     *
     * @property config 闪屏配置。
     */
    sealed interface Showing : SplashState {
        /**
         * Declared on Showing so code holding either Ad or Brand can read the config without
         * matching the variant; Finished carries none.
         */
        val config: SplashConfig

        /**
         * 广告页。
         */
        data class Ad(
            override val config: SplashConfig,
        ) : Showing

        /**
         * 品牌页。
         */
        data class Brand(
            override val config: SplashConfig,
        ) : Showing
    }

    /**
     * 已完成 —— 闪屏流程结束。
     */
    object Finished : SplashState
}
