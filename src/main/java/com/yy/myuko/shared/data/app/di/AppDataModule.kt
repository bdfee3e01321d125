/*
 * Registers one shared AppSettings built from a Settings.Factory that the Koin graph must already
 * provide.
 */
package com.yy.myuko.shared.data.app.di

import com.russhwolf.settings.Settings
import com.yy.myuko.shared.data.app.local.AppSettings
import org.koin.core.module.Module
import org.koin.dsl.module

val AppDataModule: Module = module {
    single { AppSettings(get<Settings.Factory>()) }
}
