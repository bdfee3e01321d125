package com.yy.myuko.shared.domain.notification.model

/**
 * 跳转动作 — 路由 key + 参数。
 *
 * @property route 路由 key
 * @property params 路由参数
 */
data class NoticeAction(
    val route: String,
    val params: Map<String, String>,
)
