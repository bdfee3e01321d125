/*
 * Lists the user intents the reset-password model accepts; the screen maps field edits, taps and
 * dialog buttons onto them. Each changed case carries the whole new field value, not just the
 * typed character.
 */
package com.yy.myuko.shared.presentation.screen.reset

sealed interface ResetPasswordAction {
    data class OldPasswordChanged(val oldPassword: String) : ResetPasswordAction
    data class NewPasswordChanged(val newPassword: String) : ResetPasswordAction
    data class EnsurePasswordChanged(val ensurePassword: String) : ResetPasswordAction
    data object ClearOldPassword : ResetPasswordAction
    data object ClearNewPassword : ResetPasswordAction
    data object ClearEnsurePassword : ResetPasswordAction
    data object Submit : ResetPasswordAction
    /**
     * Sent by the dialog's confirm button, kept apart from Submit, which comes from the main
     * button.
     */
    data object ConfirmSubmit : ResetPasswordAction
    data object DismissConfirmDialog : ResetPasswordAction
    data object ForgotPassword : ResetPasswordAction
    data object Back : ResetPasswordAction
}
