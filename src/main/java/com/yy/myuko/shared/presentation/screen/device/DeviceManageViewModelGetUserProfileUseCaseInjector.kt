/*
 * Supplies GetUserProfileUseCase as a no-argument function. Each call resolves the use case again
 * from the scope that AppHelpers.rootScope returns for the component, and forwards the optional
 * qualifier and parameter definition to that lookup.
 */
package com.yy.myuko.shared.presentation.screen.device

import app.util.AppHelpers
import com.yy.myuko.shared.domain.profile.usecase.GetUserProfileUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * 从 Koin 解析 GetUserProfileUseCase 的注入器。
 */
internal class DeviceManageViewModelGetUserProfileUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : () -> GetUserProfileUseCase {
    override fun invoke(): GetUserProfileUseCase {
        // The lookup runs on each invoke rather than at construction, so the scope only needs to
        // be ready when this function is called.
        val scope = AppHelpers.rootScope(component)
        @Suppress("UNCHECKED_CAST")
        return scope.get(
            com.yy.myuko.shared.domain.profile.usecase.GetUserProfileUseCase::class,
            qualifier,
            function,
        ) as GetUserProfileUseCase
    }
}
