/*
 * A function object that, on each call, fetches an AdTaskRewardRunner from the scope
 * AppHelpers.rootScope returns for the stored component.
 */
package com.yy.myuko.shared.presentation.screen.download

import app.util.AppHelpers
import com.yy.myuko.shared.presentation.ad.AdTaskRewardRunner
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AdTaskRewardRunnerInjector(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> AdTaskRewardRunner {
    /**
     * No instance is kept here; the qualifier and the parameters supplier pass to get unchanged,
     * with null meaning none.
     */
    override fun invoke(): AdTaskRewardRunner = AppHelpers.rootScope(component).get<AdTaskRewardRunner>(qualifier, parameters)
}
