/*
 * Acts as a zero-argument function yielding a GetFavoriteListUseCase.
 */
package com.yy.myuko.shared.presentation.screen.calendar

import com.yy.myuko.shared.domain.favorite.usecase.GetFavoriteListUseCase

import app.util.AppHelpers

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetFavoriteListUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> GetFavoriteListUseCase {
    /**
     * Resolution happens at each invoke through AppHelpers.rootScope, not at construction, so the
     * definition must exist by the first call; qualifier and parameter factory may be null.
     */
    override fun invoke(): GetFavoriteListUseCase = AppHelpers.rootScope(component).get<GetFavoriteListUseCase>(qualifier, function)
}
