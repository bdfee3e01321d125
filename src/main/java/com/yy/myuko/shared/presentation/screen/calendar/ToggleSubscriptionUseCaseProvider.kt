/*
 * Acts as a zero-argument function yielding a ToggleSubscriptionUseCase.
 */
package com.yy.myuko.shared.presentation.screen.calendar

import com.yy.myuko.shared.domain.subscription.usecase.ToggleSubscriptionUseCase

import app.util.AppHelpers

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ToggleSubscriptionUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> ToggleSubscriptionUseCase {
    /**
     * Resolution runs at every invoke through AppHelpers.rootScope, not at construction and
     * without caching here, so the definition must be registered before the first call; qualifier
     * and parameter factory may be null.
     */
    override fun invoke(): ToggleSubscriptionUseCase = AppHelpers.rootScope(component).get<ToggleSubscriptionUseCase>(qualifier, function)
}
