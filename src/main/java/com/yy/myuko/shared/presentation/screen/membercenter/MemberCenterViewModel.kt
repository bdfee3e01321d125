package com.yy.myuko.shared.presentation.screen.membercenter

import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.profile.model.UserProfile

/**
 * A LoggedIn state with a null userId yields "logged-in:".
 */
private fun memberCenterSessionKey(state: LoginState): String = when (state) {
    LoginState.Unknown -> "unknown"
    LoginState.LoggedOut -> "logged-out"
    is LoginState.LoggedIn -> "logged-in:${state.userId.orEmpty()}"
}

/**
 * Matches the LoggedIn key format, so equal ids give equal keys.
 */
private fun memberCenterSessionKey(profile: UserProfile): String = "logged-in:${profile.id}"

internal fun isLoggedIn(state: LoginState): Boolean = state is LoginState.LoggedIn
