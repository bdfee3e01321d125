package com.yy.myuko.shared.domain.notification.model

/**
 * 通知 — 消息中心的一条消息。
 *
 * @property id 消息 ID
 * @property type 消息类型
 * @property isRead 是否已读
 * @property createdAt 创建时间
 * @property payload 消息负载
 */
data class Notice<T : NoticePayload>(
    val id: String,
    val type: NoticeType,
    val isRead: Boolean,
    val createdAt: Long,
    val payload: T,
)
