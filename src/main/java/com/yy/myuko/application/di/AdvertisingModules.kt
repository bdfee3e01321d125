package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.ad.AdPreloadPortImpl
import com.yy.myuko.shared.domain.ad.AdPreloadPort
import org.koin.dsl.bind

/**
 * 广告 DI module 列表(advertising 业务域):预加载端口。
 */
public fun KoinBootDSL.advertisingModules() {
    module {
        single { AdPreloadPortImpl() } bind AdPreloadPort::class
    }
}
