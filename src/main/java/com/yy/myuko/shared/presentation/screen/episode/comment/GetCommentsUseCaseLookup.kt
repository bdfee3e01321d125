/*
 * Provides GetCommentsUseCase through a () -> GetCommentsUseCase supplier whose invoke does the
 * Koin get, keeping resolution out of the constructor and repeating it on every call.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import app.util.AppHelpers
import com.yy.myuko.shared.domain.comment.usecase.GetCommentsUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetCommentsUseCaseLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetCommentsUseCase {
    override fun invoke(): GetCommentsUseCase = AppHelpers.rootScope(component).get(GetCommentsUseCase::class, qualifier, parameters)
}
