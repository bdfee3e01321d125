/*
 * Serializable request body pairing an email address with its verification code.
 */
package com.yy.myuko.shared.data.auth.model

import kotlinx.serialization.Serializable

@Serializable
data class BindingEmailRequest(
    val email: String,
    val verifyCode: String,
)
