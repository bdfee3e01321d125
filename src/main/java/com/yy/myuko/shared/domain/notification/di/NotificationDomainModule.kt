/*
 * Registers three notification use cases as Koin singletons, each wrapping a
 * NotificationRepository resolved from Koin.
 */
package com.yy.myuko.shared.domain.notification.di

import com.yy.myuko.shared.domain.notification.NotificationRepository
import com.yy.myuko.shared.domain.notification.usecase.GetMessagesUseCase
import com.yy.myuko.shared.domain.notification.usecase.GetSessionsUseCase
import com.yy.myuko.shared.domain.notification.usecase.MarkReadUseCase
import org.koin.dsl.module

/**
 * 领域层 Koin 模块 — UseCase 由 Koin 管理
 */
val NotificationDomainModule = module {
    // Resolving this fails at first use unless another loaded module provides a
    // NotificationRepository definition.
    single { GetSessionsUseCase(get<NotificationRepository>()) }
    single { GetMessagesUseCase(get<NotificationRepository>()) }
    single { MarkReadUseCase(get<NotificationRepository>()) }
}
