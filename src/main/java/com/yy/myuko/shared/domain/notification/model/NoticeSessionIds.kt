package com.yy.myuko.shared.domain.notification.model

/** The message-centre sessions every user has, in the order of the centre's grid. */
object NoticeSessionIds {
    const val SYSTEM = "system"
    const val REPLY = "reply"
    const val LIKE = "like"
    const val FEEDBACK = "feedback"
    const val SUBSCRIBE = "subscribe"

    val fixedGrid: List<String> = listOf(REPLY, LIKE, SYSTEM, FEEDBACK)
}
