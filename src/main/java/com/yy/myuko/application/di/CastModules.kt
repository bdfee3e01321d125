/*
 * Registers the cast device controller, bound to its interface, and a CastPlaybackSession built
 * from it.
 */
package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.cast.CastDeviceControllerImpl
import com.yy.myuko.shared.domain.cast.CastDeviceController
import com.yy.myuko.shared.domain.cast.CastPlaybackSession
import org.koin.dsl.bind

/**
 * 投屏 DI module 列表(cast 业务域):设备控制器与投屏会话(剧集页准备媒体、投屏页按会话 ID 取用,须为同一实例)。
 */
public fun KoinBootDSL.castModules() {
    module {
        single { CastDeviceControllerImpl() } bind CastDeviceController::class
        // single gives every caller the same session object.
        single { CastPlaybackSession(get()) }
    }
}
