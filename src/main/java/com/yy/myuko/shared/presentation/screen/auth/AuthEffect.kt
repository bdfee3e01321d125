/*
 * Auth effects: a message with a success flag, or navigation to main.
 */
package com.yy.myuko.shared.presentation.screen.auth

sealed interface AuthEffect {
    data class ShowMessage(val message: String, val succeed: Boolean) : AuthEffect
    data object NavigateToMain : AuthEffect
}
