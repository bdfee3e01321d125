/*
 * A provider that looks up an AuthRepository in the scope AppHelpers.rootScope returns for the
 * stored component, every time it is invoked.
 */
package com.yy.myuko.shared.presentation.screen.download

import app.util.AppHelpers
import com.yy.myuko.shared.domain.auth.AuthRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AuthRepositoryInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AuthRepository {
    /**
     * The qualifier and parameters supplier are forwarded as given, and this class caches nothing
     * between calls.
     */
    override fun invoke(): AuthRepository = AppHelpers.rootScope(component).get<AuthRepository>(qualifier, parameters)
}
