/*
 * Serializable, portrait-only auth route that records which tab the auth screen opens on.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.NavRouter
import com.yy.myuko.shared.presentation.screen.auth.AuthTabUiState
import kotlinx.serialization.Serializable

@Serializable
data class AuthRouter private constructor(
    val initialTab: AuthTabUiState = AuthTabUiState.Login
) : NavRouter, PortraitOnly {

    /**
     * The private constructor leaves these two instances as the only way for callers to get the
     * route.
     */
    companion object {
        val Login = AuthRouter(AuthTabUiState.Login)
        val Register = AuthRouter(AuthTabUiState.Register)
    }
}
