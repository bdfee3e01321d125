/*
 * Auth form payloads: login with account and password, or registration adding email, captcha,
 * password confirmation and invitation code.
 */
package com.yy.myuko.shared.presentation.screen.auth

import androidx.compose.runtime.Stable

@Stable
sealed interface AuthSubmitRequest {
    data class Login(val account: String, val password: String) : AuthSubmitRequest
    data class Register(
        val email: String,
        val captcha: String,
        val password: String,
        val confirmPassword: String,
        val invitationCode: String,
    ) : AuthSubmitRequest
}
