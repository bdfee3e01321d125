/*
 * Acts as a zero-argument function yielding a CalendarVideosUseCase.
 */
package com.yy.myuko.shared.presentation.screen.calendar

import com.yy.myuko.shared.domain.calendar.usecase.CalendarVideosUseCase

import app.util.AppHelpers

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CalendarVideosUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> CalendarVideosUseCase {
    /**
     * The lookup runs at every call rather than at construction, so the definition only needs to
     * be registered before the first invoke; a null qualifier or parameter factory is passed
     * through as is.
     */
    override fun invoke(): CalendarVideosUseCase = AppHelpers.rootScope(component).get<CalendarVideosUseCase>(qualifier, function)
}
