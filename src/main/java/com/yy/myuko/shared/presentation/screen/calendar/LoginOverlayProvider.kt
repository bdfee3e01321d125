/*
 * Supplies a LoginOverlay on demand, resolving it at each invoke from the scope
 * AppHelpers.rootScope returns for the component, with the optional qualifier and parameter
 * factory.
 */
package com.yy.myuko.shared.presentation.screen.calendar

import com.yy.myuko.shared.domain.login.LoginOverlay

import app.util.AppHelpers

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LoginOverlayProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> LoginOverlay {
    override fun invoke(): LoginOverlay = AppHelpers.rootScope(component).get<LoginOverlay>(qualifier, function)
}
