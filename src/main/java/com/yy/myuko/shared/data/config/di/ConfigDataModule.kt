/*
 * Registers the config API and sync-engine factory as Koin singletons.
 */
package com.yy.myuko.shared.data.config.di

import com.yy.myuko.shared.data.config.api.ClientConfigApi
import com.yy.myuko.shared.data.config.sync.ClientConfigSyncEngineFactory
import org.koin.dsl.module

val ConfigDataModule = module {
    single { ClientConfigApi(get()) }
    // Koin's get() resolves both constructor arguments by their parameter types.
    single { ClientConfigSyncEngineFactory(get(), get()) }
}
