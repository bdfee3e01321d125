/*
 * Immutable state for the auth screen: the selected tab, register email suffix choice, submit
 * progress and pending request, send-code progress with its target email, and title and
 * password-policy settings. Defaults give a fresh screen on the login tab with sending idle.
 */
package com.yy.myuko.shared.presentation.screen.auth

import androidx.compose.runtime.Stable
import com.yy.myuko.shared.domain.auth.model.AuthTitleConfig
import com.yy.myuko.shared.domain.auth.model.AuthTitleDefaults
import com.yy.myuko.shared.domain.auth.model.PasswordPolicy

@Stable
data class AuthUiState(
    val currentTab: AuthTabUiState = AuthTabUiState.Login,
    val emailSuffixes: List<String> = emptyList(),
    val registerEmailSuffixIndex: Int = 0,
    val isSubmitting: Boolean = false,
    val submitRequest: AuthSubmitRequest? = null,
    val sendCodeUiState: SendCodeUiState = SendCodeUiState.Ready.Idle.INSTANCE,
    val sendCodeEmail: String? = null,
    val loginTitleConfig: AuthTitleConfig? = AuthTitleDefaults.login,
    val registerTitleConfig: AuthTitleConfig? = AuthTitleDefaults.register,
    val passwordPolicy: PasswordPolicy = PasswordPolicy.Default,
)
