package com.yy.myuko.shared.domain.notification.model

/**
 * 消息中心数据 — 会话列表。
 *
 * @property grid 方格区会话列表
 * @property dynamic 动态区会话列表
 */
data class MsgCenterData(
    val grid: List<SessionOverview>,
    val dynamic: List<SessionOverview>,
)
