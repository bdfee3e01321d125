/*
 * Supplies SetPrimaryDeviceUseCase as a no-argument function. Each call resolves the use case
 * again from the scope that AppHelpers.rootScope returns for the component, and forwards the
 * optional qualifier and parameter definition to that lookup.
 */
package com.yy.myuko.shared.presentation.screen.device

import app.util.AppHelpers
import com.yy.myuko.shared.domain.device.usecase.SetPrimaryDeviceUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * 从 Koin 解析 SetPrimaryDeviceUseCase 的注入器。
 */
internal class DeviceManageViewModelSetPrimaryDeviceUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : () -> SetPrimaryDeviceUseCase {
    override fun invoke(): SetPrimaryDeviceUseCase {
        // Nothing is cached: each invoke repeats the scope lookup, so what comes back depends on
        // how the use case is bound in that scope, and the result is cast to the use case type.
        val scope = AppHelpers.rootScope(component)
        @Suppress("UNCHECKED_CAST")
        return scope.get(
            com.yy.myuko.shared.domain.device.usecase.SetPrimaryDeviceUseCase::class,
            qualifier,
            function,
        ) as SetPrimaryDeviceUseCase
    }
}
