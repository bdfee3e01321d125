package com.yy.myuko.shared.domain.home.model

/**
 * 首页视频卡片显示的标签业务模型。
 *
 * @property id      标签 ID
 * @property name    标签名称
 * @property levelId 标签等级 ID
 */
data class HomeVideoTag(
    val id: String,
    val name: String,
    val levelId: String,
)
