/*
 * Registers the message repository under its domain interface, and the API client it is built
 * from, each as a single instance resolved on demand.
 */
package com.yy.myuko.shared.data.notification.di

import com.yy.myuko.shared.data.notification.NotificationRepositoryImpl
import com.yy.myuko.shared.data.notification.api.NotificationApi
import com.yy.myuko.shared.domain.notification.NotificationRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val NotificationDataModule = module {
    single { NotificationRepositoryImpl(get()) } bind NotificationRepository::class
    single { NotificationApi(get()) }
}
