/*
 * Models subscription failures as closed cases, each exposing a message string that callers can
 * show directly.
 */
package com.yy.myuko.shared.domain.subscription.error

import com.yy.myuko.business.base.error.GenericError

sealed interface SubscriptionError {
    val message: String

    data object UserNotLoggedIn : SubscriptionError {
        override val message: String = "请先登录"
    }

    /**
     * The reason is private, so callers see it only inside the prefixed message.
     */
    data class NetworkFailed(private val reason: String) : SubscriptionError {
        override val message: String = "请求失败：$reason"
    }

    data class Generic(private val error: GenericError) : SubscriptionError {
        override val message: String = error.message
    }
}
