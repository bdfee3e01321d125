/*
 * Registers the Android advertising initializer as a Koin singleton, resolvable as
 * AdvertisingInitializer.
 */
package com.yy.myuko.shared.data.ad.di

import com.yy.myuko.shared.data.ad.AndroidAdvertisingInitializer
import com.yy.myuko.shared.domain.ad.AdvertisingInitializer
import org.koin.dsl.bind
import org.koin.dsl.module

val AdPlatformModule =
    module {
        single {
            // Koin resolves both arguments by type, so a loaded module must provide them.
            AndroidAdvertisingInitializer(
                get(),
                get(),
            )
        }.bind<AdvertisingInitializer>()
    }
