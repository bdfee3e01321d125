package com.yy.myuko.shared.domain.notification.model

/** 操作者信息 */
data class Actor(
    val id: String,
    val name: String,
    val avatar: String,
    val isVip: Boolean,
    val avatarFrame: String?,
)
