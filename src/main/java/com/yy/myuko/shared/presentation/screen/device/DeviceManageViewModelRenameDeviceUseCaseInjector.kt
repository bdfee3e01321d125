/*
 * Supplies RenameDeviceUseCase as a no-argument function. Each call resolves the use case again
 * from the scope that AppHelpers.rootScope returns for the component, and passes on the stored
 * qualifier and parameter definition.
 */
package com.yy.myuko.shared.presentation.screen.device

import app.util.AppHelpers
import com.yy.myuko.shared.domain.device.usecase.RenameDeviceUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * 从 Koin 解析 RenameDeviceUseCase 的注入器。
 */
internal class DeviceManageViewModelRenameDeviceUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : () -> RenameDeviceUseCase {
    override fun invoke(): RenameDeviceUseCase {
        // Nothing is cached: each invoke repeats the scope lookup, so what comes back depends on
        // how the use case is bound in that scope.
        val scope = AppHelpers.rootScope(component)
        @Suppress("UNCHECKED_CAST")
        return scope.get(
            com.yy.myuko.shared.domain.device.usecase.RenameDeviceUseCase::class,
            qualifier,
            function,
        ) as RenameDeviceUseCase
    }
}
