/*
 * Defers obtaining an AuthRepository until the function is invoked; each call asks the Koin scope
 * returned by AppHelpers.rootScope for the component, passing the stored qualifier and parameters.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import app.util.AppHelpers
import com.yy.myuko.shared.domain.auth.AuthRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AuthRepositoryLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AuthRepository {
    override fun invoke(): AuthRepository = AppHelpers.rootScope(component).get(AuthRepository::class, qualifier, parameters)
}
