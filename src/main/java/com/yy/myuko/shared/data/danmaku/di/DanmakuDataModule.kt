package com.yy.myuko.shared.data.danmaku.di

import org.koin.core.module.Module
import org.koin.dsl.module

val DanmakuDataModule: Module = module {
    // No danmaku repository is in the build yet (DanmakuRepositoryImpl stays out).
}
