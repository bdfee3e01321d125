/*
 * Three login states; only LoggedIn carries a user id, which may be null.
 */
package com.yy.myuko.shared.domain.auth.model

sealed interface LoginState {
    data object Unknown : LoginState
    data object LoggedOut : LoginState
    data class LoggedIn(val userId: String?) : LoginState
}
