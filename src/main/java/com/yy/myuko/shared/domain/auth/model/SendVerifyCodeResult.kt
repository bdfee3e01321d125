/*
 * Holds a message and a retry delay in whole seconds.
 */
package com.yy.myuko.shared.domain.auth.model

data class SendVerifyCodeResult(
    val message: String,
    val retryAfterSeconds: Int,
)
