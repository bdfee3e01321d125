package com.yy.myuko.shared.domain.danmaku.di

import org.koin.core.module.Module
import org.koin.dsl.module

val DanmakuDomainModule: Module = module {
    // No danmaku use case is in the build yet.
}
