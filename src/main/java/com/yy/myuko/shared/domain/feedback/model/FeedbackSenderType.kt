/*
 * Maps integer sender codes to user or admin, reading unknown codes as User.
 */
package com.yy.myuko.shared.domain.feedback.model

/** 回复发送者类型。 */
enum class FeedbackSenderType(val value: Int) {
    User(1),
    Admin(2);

    /**
     * fromValue scans entries in order; for example, 2 gives Admin and 5 gives User.
     */
    companion object {
        /**
         * 从数值构造 [FeedbackSenderType]。
         *
         * 未知值会落回 [User]。
         */
        fun fromValue(value: Int): FeedbackSenderType =
            entries.firstOrNull { it.value == value } ?: User
    }
}
