/*
 * Koin module with singletons for the subscription API and the repository, which is bound as
 * SubscriptionRepository.
 */
package com.yy.myuko.shared.data.subscription.di

import com.yy.myuko.shared.data.subscription.SubscriptionRepositoryImpl
import com.yy.myuko.shared.data.subscription.api.SubscriptionApi
import com.yy.myuko.shared.domain.subscription.SubscriptionRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val SubscriptionDataModule = module {
    single { SubscriptionRepositoryImpl(get()) } bind SubscriptionRepository::class
    single { SubscriptionApi(get()) }
}
