package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.cast.CastDeviceControllerImpl
import com.yy.myuko.shared.domain.cast.CastDeviceController
import org.koin.dsl.bind

/**
 * 投屏 DI module 列表(cast 业务域):设备控制器。
 */
public fun KoinBootDSL.castModules() {
    module {
        single { CastDeviceControllerImpl() } bind CastDeviceController::class
    }
}
