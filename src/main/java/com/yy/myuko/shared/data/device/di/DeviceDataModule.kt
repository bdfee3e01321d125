package com.yy.myuko.shared.data.device.di

import com.yy.myuko.shared.data.device.DeviceApi
import com.yy.myuko.shared.data.device.DeviceRepositoryImpl
import com.yy.myuko.shared.domain.device.DeviceRepository
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module with a single DeviceApi and a single DeviceRepositoryImpl, which is also bound as
 * DeviceRepository.
 */
val DeviceDataModule = module {
    single { DeviceApi(get()) }
    single { DeviceRepositoryImpl(get(), get()) } bind DeviceRepository::class
}
