/*
 * Sealed set of feedback failures, each carrying user-facing text; Generic takes its text from the
 * wrapped error.
 */
package com.yy.myuko.shared.domain.feedback.error

import com.yy.myuko.business.base.error.GenericError

/** 反馈功能的领域错误。 */
sealed interface FeedbackError {
    /**
     * Every case supplies this text, so callers can show any failure without matching on its
     * subtype.
     */
    val message: String

    /** 通用错误。 */
    data class Generic(val error: GenericError) : FeedbackError {
        override val message: String = error.message
    }

    /** 用户未登录。 */
    data object UserNotLoggedIn : FeedbackError {
        override val message: String = "请先登录"
    }

    /** 网络请求失败。 */
    data class NetworkFailed(val reason: String) : FeedbackError {
        override val message: String = "请求失败：$reason"
    }
}
