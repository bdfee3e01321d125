/*
 * Models the closed set of engagement-count errors, each exposing a ready-to-show message string,
 * so callers can handle every case with an exhaustive when.
 */
package com.yy.myuko.shared.domain.engagement.error

import com.yy.myuko.business.base.error.GenericError

/**
 * 互动统计领域错误。
 *
 * 使用 sealed interface 表达可穷尽的业务错误集合。
 */
sealed interface EngagementError {
    val message: String

    /** 未登录：提示用户先登录。 */
    data object UserNotLoggedIn : EngagementError {
        override val message: String = "请先登录"
    }

    /** 网络失败：展示互动计数请求失败的原因。 */
    data class NetworkFailed(val reason: String) : EngagementError {
        /**
         * The reason is interpolated once at construction, so the message is fixed for this
         * instance.
         */
        override val message: String = "互动计数请求失败：$reason"
    }

    /** 其余异常：透传为通用错误展示。 */
    data class Generic(val error: GenericError) : EngagementError {
        override val message: String = error.message
    }
}
