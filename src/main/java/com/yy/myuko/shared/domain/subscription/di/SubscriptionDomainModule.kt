/*
 * Registers ToggleSubscriptionUseCase as a Koin singleton, with its SubscriptionRepository
 * resolved from the container.
 */
package com.yy.myuko.shared.domain.subscription.di

import com.yy.myuko.shared.domain.subscription.usecase.ToggleSubscriptionUseCase
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val SubscriptionDomainModule = module {
    singleOf(::ToggleSubscriptionUseCase)
}
