package com.yy.myuko.shared.domain.notification.model

/**
 * 消息列表结果 — 携带 SessionContext + 消息列表。
 *
 * @property context 会话上下文
 * @property messages 消息列表
 * @property totalCount 总消息数
 * @property totalPages 总页数
 */
data class MessageListResult<T : NoticePayload>(
    val context: SessionContext,
    val messages: List<Notice<out T>>,
    val totalCount: Long,
    val totalPages: Int,
)
