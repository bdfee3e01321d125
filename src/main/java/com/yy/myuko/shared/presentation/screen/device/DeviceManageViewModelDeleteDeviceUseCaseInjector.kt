/*
 * Supplies DeleteDeviceUseCase as a no-argument function. Each call resolves the use case again
 * from the scope that AppHelpers.rootScope returns for the component, and passes on the stored
 * qualifier and parameter definition.
 */
package com.yy.myuko.shared.presentation.screen.device

import app.util.AppHelpers
import com.yy.myuko.shared.domain.device.usecase.DeleteDeviceUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * 从 Koin 解析 DeleteDeviceUseCase 的注入器。
 */
internal class DeviceManageViewModelDeleteDeviceUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : () -> DeleteDeviceUseCase {
    override fun invoke(): DeleteDeviceUseCase {
        // The lookup runs on each invoke rather than at construction, so the scope only needs to
        // be ready when this function is called.
        val scope = AppHelpers.rootScope(component)
        @Suppress("UNCHECKED_CAST")
        return scope.get(
            com.yy.myuko.shared.domain.device.usecase.DeleteDeviceUseCase::class,
            qualifier,
            function,
        ) as DeleteDeviceUseCase
    }
}
