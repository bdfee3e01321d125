/*
 * Immutable snapshot of one notification session: its identity, display details, unread count and
 * latest message.
 */
package com.yy.myuko.shared.domain.notification.model

data class SessionOverview(
    val sessionId: String,
    val category: String,
    val sessionName: String,
    val avatar: String,
    val unreadCount: Long,
    val lastMessageContent: String,
    val lastMessageTime: Long,
) {
    companion object {
        /**
         * Placeholder that keeps only the given id; text fields are empty, count and time are
         * zero, and category is "broadcast".
         */
        fun empty(sessionId: String) = SessionOverview(
            sessionId    = sessionId,
            category     = "broadcast",
            sessionName  = "",
            avatar       = "",
            unreadCount  = 0L,
            lastMessageContent = "",
            lastMessageTime    = 0L,
        )
    }
}
