package com.yy.myuko.shared.data.splash.model

import kotlinx.serialization.Serializable

/**
 * Splash 模块接口返回 data 内语义模型。
 */
@Serializable
data class SplashApiData(
    private val success: Boolean,
    private val message: String,
    /** 闪屏配置列表。 */
    val splashList: List<SplashItem> = emptyList(),
)
