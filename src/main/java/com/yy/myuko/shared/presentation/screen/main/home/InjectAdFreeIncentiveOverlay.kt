/*
 * Turns a Koin lookup of AdFreeIncentiveOverlay into a plain zero-argument function, using the
 * stored qualifier and parameters.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveOverlay
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class InjectAdFreeIncentiveOverlay(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AdFreeIncentiveOverlay {
    override operator fun invoke(): AdFreeIncentiveOverlay {
        // The lookup runs again on every call, so a missing definition fails here rather than at
        // construction.
        return component.get<AdFreeIncentiveOverlay>(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
