package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.device.di.DeviceDataModule
import com.yy.myuko.shared.domain.device.di.DeviceDomainModule

/**
 * 设备管理 DI module 列表(device 业务域):登记 domain 与 data 两个 module。
 */
public fun KoinBootDSL.deviceModules() {
    modules(DeviceDomainModule, DeviceDataModule)
}
