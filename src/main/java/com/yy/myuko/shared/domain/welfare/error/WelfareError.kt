/*
 * Welfare errors each expose a message: Generic passes through the wrapped GenericError's message,
 * and NetworkFailed prefixes its reason with a fixed label.
 */
package com.yy.myuko.shared.domain.welfare.error

import com.yy.myuko.business.base.error.GenericError

sealed interface WelfareError {

    val message: String

    data class Generic(
        val error: GenericError,
    ) : WelfareError {
        override val message: String = error.message
    }

    data class NetworkFailed(
        val reason: String,
    ) : WelfareError {
        override val message: String = "请求失败：$reason"
    }
}
