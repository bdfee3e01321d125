/*
 * Models notification domain failures as a closed set where each case supplies a user-facing
 * message string.
 */
package com.yy.myuko.shared.domain.notification.error

import com.yy.myuko.business.base.error.GenericError

/**
 * 通知领域错误 — Domain 层错误类型。
 */
sealed interface NotificationError {
    val message: String

    /** 网络请求失败 */
    data class NetworkFailed(val reason: String) : NotificationError {
        /**
         * Example: reason timeout yields 请求失败：timeout.
         */
        override val message: String = "请求失败：$reason"
    }

    /** 用户未登录 */
    data object UserNotLoggedIn : NotificationError {
        override val message: String = "请先登录"
    }

    /** 通用错误 */
    data class Generic(val error: GenericError) : NotificationError {
        /**
         * Copied from the wrapped GenericError once, at construction.
         */
        override val message: String = error.message
    }
}
