package com.yy.myuko.shared.domain.notification.model

/** 会话上下文 */
data class SessionContext(
    val sessionId: String,
    val sessionType: String,
    val sessionName: String,
    val participants: List<Participant>,
)
