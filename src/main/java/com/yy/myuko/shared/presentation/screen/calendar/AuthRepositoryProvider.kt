/*
 * Supplies an AuthRepository on demand, resolving it at each invoke from the scope
 * AppHelpers.rootScope returns for the component, with the optional qualifier and parameter
 * factory.
 */
package com.yy.myuko.shared.presentation.screen.calendar

import com.yy.myuko.shared.domain.auth.AuthRepository

import app.util.AppHelpers

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AuthRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> AuthRepository {
    override fun invoke(): AuthRepository = AppHelpers.rootScope(component).get<AuthRepository>(qualifier, function)
}
