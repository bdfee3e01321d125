/*
 * One-off outputs of the bind-email model: a toast, a bind success, a permanent dismiss, or going
 * back.
 */
package com.yy.myuko.shared.presentation.screen.bindingemail

sealed interface BindingEmailEffect {
    data class ShowToast(val message: String) : BindingEmailEffect

    data object BindSuccess : BindingEmailEffect

    data object DismissPermanently : BindingEmailEffect

    data object NavigateBack : BindingEmailEffect
}
