/*
 * Acts as a zero-argument function yielding a ToggleFavoriteUseCase.
 */
package com.yy.myuko.shared.presentation.screen.calendar

import com.yy.myuko.shared.domain.favorite.usecase.ToggleFavoriteUseCase

import app.util.AppHelpers

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ToggleFavoriteUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> ToggleFavoriteUseCase {
    /**
     * Each call resolves anew through AppHelpers.rootScope rather than caching, so the definition
     * only needs to be registered before the first invoke; a null qualifier or parameter factory
     * passes through.
     */
    override fun invoke(): ToggleFavoriteUseCase = AppHelpers.rootScope(component).get<ToggleFavoriteUseCase>(qualifier, function)
}
