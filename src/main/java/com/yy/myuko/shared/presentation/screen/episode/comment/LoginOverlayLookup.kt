/*
 * Resolves the LoginOverlay from the Koin root scope of component each time this function is
 * invoked, forwarding the qualifier and the optional parameters factory held since construction.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import app.util.AppHelpers
import com.yy.myuko.shared.domain.login.LoginOverlay
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LoginOverlayLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> LoginOverlay {
    override fun invoke(): LoginOverlay = AppHelpers.rootScope(component).get(LoginOverlay::class, qualifier, parameters)
}
