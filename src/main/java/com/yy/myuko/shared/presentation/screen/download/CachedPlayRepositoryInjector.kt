/*
 * A function object that resolves a CachedPlayRepository from the scope AppHelpers.rootScope
 * returns for the stored component, each time it is called.
 */
package com.yy.myuko.shared.presentation.screen.download

import app.util.AppHelpers
import com.yy.myuko.shared.domain.cache.repository.CachedPlayRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CachedPlayRepositoryInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CachedPlayRepository {
    /**
     * Nothing is cached here; the qualifier and parameters supplier are passed to get as they were
     * given.
     */
    override fun invoke(): CachedPlayRepository = AppHelpers.rootScope(component).get<CachedPlayRepository>(qualifier, parameters)
}
