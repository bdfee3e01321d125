/*
 * A callable provider that resolves a GetCacheListUseCase from the scope AppHelpers.rootScope
 * returns for the stored component, on each call.
 */
package com.yy.myuko.shared.presentation.screen.download

import app.util.AppHelpers
import com.yy.myuko.shared.domain.download.usecase.GetCacheListUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetCacheListUseCaseInjector(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> GetCacheListUseCase {
    /**
     * No instance is cached here; the qualifier and parameters supplier go to get unchanged.
     */
    override fun invoke(): GetCacheListUseCase = AppHelpers.rootScope(component).get<GetCacheListUseCase>(qualifier, parameters)
}
