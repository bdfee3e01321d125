/*
 * Collects email, verification code, and a password with its confirmation copy.
 */
package com.yy.myuko.shared.domain.auth.model

data class ForgetPasswordInput(
    val email: String,
    val verifyCode: String,
    val password: String,
    val passwordConfirm: String,
)
