/*
 * Registers the four device use cases as Koin singletons, each built around the injected
 * DeviceRepository.
 */
package com.yy.myuko.shared.domain.device.di

import com.yy.myuko.shared.domain.device.usecase.DeleteDeviceUseCase
import com.yy.myuko.shared.domain.device.usecase.GetDeviceListUseCase
import com.yy.myuko.shared.domain.device.usecase.RenameDeviceUseCase
import com.yy.myuko.shared.domain.device.usecase.SetPrimaryDeviceUseCase
import org.koin.dsl.module

/**
 * single keeps one instance per use case for the Koin lifetime; none of them holds state beyond
 * the repository.
 */
val DeviceDomainModule = module {
    single { GetDeviceListUseCase(get()) }
    single { DeleteDeviceUseCase(get()) }
    single { RenameDeviceUseCase(get()) }
    single { SetPrimaryDeviceUseCase(get()) }
}
