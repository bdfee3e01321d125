package com.yy.myuko.shared.presentation.screen.bindingemail

import com.yy.myuko.shared.domain.challenge.CaptchaUiState
import com.yy.myuko.shared.presentation.screen.auth.SendCodeUiState

/**
 * The address is typed as a prefix and a suffix picked from [emailSuffixes]; [fullEmail] joins
 * them.
 */
data class BindingEmailUiState(
    val emailPrefix: String = "",
    val emailSuffixes: List<String> = listOf("@gmail.com", "@yahoo.com", "@outlook.com", "@qq.com"),
    val suffixIndex: Int = 0,
    val captcha: String = "",
    val captchaUiState: CaptchaUiState = CaptchaUiState.Idle,
    val sendCodeUiState: SendCodeUiState = SendCodeUiState.Ready.Idle.INSTANCE,
    val isSubmitting: Boolean = false,
) {
    val fullEmail: String
        get() = emailPrefix.trim() + emailSuffixes.getOrElse(suffixIndex) { "" }
}
