/*
 * One-shot events the screen handles once each: three navigations, and a toast whose message and
 * success flag go to the toaster.
 */
package com.yy.myuko.shared.presentation.screen.reset

sealed interface ResetPasswordEffect {
    data object NavigateBack : ResetPasswordEffect
    data object TryNavigateToLoginScreen : ResetPasswordEffect
    data object NavigateToForgetPassword : ResetPasswordEffect

    data class ShowToast(val message: String, val success: Boolean) : ResetPasswordEffect
}
