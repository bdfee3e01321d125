/*
 * Errors for sending a verification code, each holding a fixed or passed-through message.
 */
package com.yy.myuko.shared.domain.auth.error

import com.yy.myuko.business.base.error.GenericError

sealed class SendVerifyCodeError(val message: String) {
    data object EmptyEmail : SendVerifyCodeError("请输入邮箱")
    /**
     * Reuses the wrapped error's message as its own.
     */
    data class Generic(private val error: GenericError) : SendVerifyCodeError(error.message)
}
