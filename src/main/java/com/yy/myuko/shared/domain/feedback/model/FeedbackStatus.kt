/*
 * Maps integer status codes 0 to 3 onto feedback states, reading any other code as Pending.
 */
package com.yy.myuko.shared.domain.feedback.model

/** 反馈状态。 */
enum class FeedbackStatus(val value: Int) {
    Pending(0),
    Processing(1),
    Resolved(2),
    Closed(3);

    /**
     * For example, fromValue(3) yields Closed and fromValue(-1) yields Pending.
     */
    companion object {
        /**
         * 从数值构造 [FeedbackStatus]。
         *
         * 未知值落回 [Pending]。
         */
        fun fromValue(value: Int): FeedbackStatus =
            entries.firstOrNull { it.value == value } ?: Pending
    }
}
