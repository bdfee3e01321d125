/*
 * Looks up the Android Context lazily in Koin, resolving it from the root scope that AppHelpers
 * returns for component.
 */
package com.yy.myuko.shared.presentation.screen.episode

import android.content.Context
import app.util.AppHelpers
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [Context] from Koin for EpisodeViewModel's injected property.
 */
class EpisodeViewModelContextProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Context {
    /**
     * Each call repeats the lookup; Koin's get throws if nothing matches the type and qualifier.
     */
    override fun invoke(): Context =
        AppHelpers.rootScope(component).get<Context>(qualifier = qualifier, parameters = parameters)
}
