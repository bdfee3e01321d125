/*
 * Provides RememberReadNoticeUseCase as a zero-argument function, resolving it through the
 * KoinComponent with the given qualifier and parameters.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.yy.myuko.shared.domain.notice.usecase.RememberReadNoticeUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class InjectRememberReadNoticeUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> RememberReadNoticeUseCase {
    override operator fun invoke(): RememberReadNoticeUseCase {
        // No result is stored, so instance sharing between calls follows the Koin definition, and
        // failures appear at call time.
        return component.get<RememberReadNoticeUseCase>(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
