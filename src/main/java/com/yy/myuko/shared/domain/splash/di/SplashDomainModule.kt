package com.yy.myuko.shared.domain.splash.di

import org.koin.core.module.Module
import org.koin.dsl.module

val SplashDomainModule: Module = module {
    // No splash use case is in the build yet.
}
