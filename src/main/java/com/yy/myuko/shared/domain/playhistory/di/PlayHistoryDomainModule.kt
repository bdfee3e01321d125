package com.yy.myuko.shared.domain.playhistory.di

import org.koin.core.module.Module
import org.koin.dsl.module

val PlayHistoryDomainModule: Module = module {
    // No play-history use case is in the build yet.
}
