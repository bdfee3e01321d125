package com.yy.myuko.shared.domain.splash.model

import kotlinx.serialization.Serializable

/**
 * 开屏内容：服务端下发的开屏列表（可为空），可序列化以便缓存到本地。
 */
@Serializable
data class SplashDataContent(
    val items: List<Item>,
) {
    /**
     * 一条开屏：图片、点击跳转（linkType / linkId）与展示秒数。
     */
    @Serializable
    data class Item(
        val id: String,
        val title: String,
        val imageUrl: String,
        val linkType: Int,
        val linkId: String,
        val durationSeconds: Int,
    )
}
