/*
 * Hands out PlayHistoryRepository through a zero-argument function that resolves it from Koin on
 * every call.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.yy.myuko.shared.domain.playhistory.PlayHistoryRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class InjectPlayHistoryRepository(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PlayHistoryRepository {
    override operator fun invoke(): PlayHistoryRepository {
        // A null qualifier picks the unqualified definition, and a null parameters lambda resolves
        // the repository without parameters.
        return component.get<PlayHistoryRepository>(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
