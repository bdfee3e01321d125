/*
 * Gives callers GetFilteredNoticesUseCase as a zero-argument function that asks Koin for it with
 * the stored qualifier and parameters.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.yy.myuko.shared.domain.notice.usecase.GetFilteredNoticesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class InjectGetFilteredNoticesUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GetFilteredNoticesUseCase {
    override operator fun invoke(): GetFilteredNoticesUseCase {
        // Resolution happens per call, so a missing or misqualified definition surfaces only when
        // the function is first invoked.
        return component.get<GetFilteredNoticesUseCase>(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
