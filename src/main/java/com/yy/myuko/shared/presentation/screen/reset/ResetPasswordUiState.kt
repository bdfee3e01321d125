/*
 * Holds what the reset page shows as one immutable value.
 */
package com.yy.myuko.shared.presentation.screen.reset

import com.yy.myuko.shared.domain.auth.error.ResetPasswordError
import com.yy.myuko.shared.domain.auth.model.PasswordPolicy

data class ResetPasswordUiState(
    val oldPassword: String = "",
    val newPassword: String = "",
    val ensurePassword: String = "",
    val passwordPolicy: PasswordPolicy = PasswordPolicy.Default,
    val isSubmitting: Boolean = false,
    val isShowConfirmDialog: Boolean = false,
    val error: ResetPasswordError? = null,
) {
    /**
     * Computed on every read, so it always matches the current fields. It checks only that all
     * three inputs contain a non-whitespace character and that no submit is running, so "  "
     * counts as empty.
     */
    val canSubmit: Boolean
        get() = oldPassword.isNotBlank()
                && newPassword.isNotBlank()
                && ensurePassword.isNotBlank()
                && !isSubmitting

}
