/*
 * Defers the lookup of the ClearSkipConfigurationUseCase until invoke, reading it from the Koin
 * root scope that AppHelpers returns for component.
 */
package com.yy.myuko.shared.presentation.screen.episode

import app.util.AppHelpers
import com.yy.myuko.shared.domain.playback.usecase.ClearSkipConfigurationUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the [ClearSkipConfigurationUseCase] from Koin for EpisodeViewModel's injected property. */
class EpisodeViewModelClearSkipConfigurationUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ClearSkipConfigurationUseCase {
    /**
     * Looks it up again on every call with the stored qualifier and parameters; Koin's get throws
     * when no matching definition exists.
     */
    override fun invoke(): ClearSkipConfigurationUseCase =
        AppHelpers.rootScope(component).get<ClearSkipConfigurationUseCase>(qualifier = qualifier, parameters = parameters)
}
