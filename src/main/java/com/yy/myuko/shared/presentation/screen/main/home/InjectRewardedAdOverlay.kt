/*
 * Resolves RewardedAdOverlay from Koin each time this zero-argument function is called, passing
 * the stored qualifier and parameters.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.yy.myuko.shared.presentation.ad.RewardedAdOverlay
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class InjectRewardedAdOverlay(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> RewardedAdOverlay {
    override operator fun invoke(): RewardedAdOverlay {
        // The lookup is repeated on every call, so a missing definition is reported here and not
        // at construction.
        return component.get<RewardedAdOverlay>(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
