package com.yy.myuko.shared.domain.notification.model

/** Whether a feedback thread has had an answer from the staff yet. */
enum class ReplyStatus {
    Pending,
    Replied,
}
