package com.yy.myuko.shared.presentation.screen.auth

/**
 * What the login/register screen sends to [AuthViewModel]; also a [AuthUiEvent], so one event
 * stream carries both.
 */
sealed interface AuthAction : AuthUiEvent {
    data class SelectTab(val tab: AuthTabUiState) : AuthAction

    data class ChangeEmailSuffixIndex(val index: Int) : AuthAction

    /** Asks for a register code mailed to [email]. */
    data class SendCaptcha(val email: String) : AuthAction

    data class SubmitLogin(val account: String, val password: String) : AuthAction

    data class SubmitRegister(
        val email: String,
        val captcha: String,
        val password: String,
        val confirmPassword: String,
        val nickname: String = "",
        val invitationCode: String = "",
    ) : AuthAction
}
