/*
 * Registers the ad data layer with Koin as singletons, so each type resolves to one shared
 * instance.
 */
package com.yy.myuko.shared.data.ad.di

import com.yy.myuko.shared.data.ad.AdPreloadPortImpl
import com.yy.myuko.shared.data.ad.AdRepositoryImpl
import com.yy.myuko.shared.data.ad.api.AdApi
import com.yy.myuko.shared.domain.ad.AdPreloadPort
import com.yy.myuko.shared.domain.ad.AdRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val AdDataModule =
    module {
        single { AdApi(get()) }
        // bind also makes this same instance resolvable by the AdRepository interface.
        single { AdRepositoryImpl(get()) }.bind<AdRepository>()
        single { AdPreloadPortImpl() }.bind<AdPreloadPort>()
    }
