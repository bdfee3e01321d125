/*
 * One-off signals to the edit page: a toast message, or save finished.
 */
package com.yy.myuko.shared.presentation.screen.profileedit

internal sealed interface ProfileEditEffect {
    data class ShowMessage(val message: String) : ProfileEditEffect

    data object SaveSuccess : ProfileEditEffect
}
