package com.yy.myuko.shared.data.splash.model

import kotlinx.serialization.Serializable

/**
 * 一条闪屏配置；缺省字段解码为空串或 0。
 */
@Serializable
data class SplashItem(
    val id: String,
    val title: String = "",
    val imageUrl: String = "",
    val linkType: Int = 0,
    val linkId: String = "",
    /** 展示秒数。 */
    val duration: Int = 0,
)
