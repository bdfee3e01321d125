/*
 * Serializable enum of the two auth screen tabs, each carrying a display label.
 */
package com.yy.myuko.shared.presentation.screen.auth

import kotlinx.serialization.Serializable

@Serializable
enum class AuthTabUiState(val type:String) {
    Login("登录"),
    Register("注册"),
}
