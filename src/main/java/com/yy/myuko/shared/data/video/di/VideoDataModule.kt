package com.yy.myuko.shared.data.video.di

import org.koin.core.module.Module
import org.koin.dsl.module

val VideoDataModule: Module = module {
    // No video repository or API is in the build yet.
}
