package com.yy.myuko.shared.data.setting.di

import org.koin.core.module.Module
import org.koin.dsl.module

val SettingDataModule: Module = module {
    // No setting repository is in the build yet.
}
