package com.yy.myuko.shared.data.interaction.di

import org.koin.core.module.Module
import org.koin.dsl.module

val InteractionDataModule: Module = module {
    // No interaction repository or API is in the build yet.
}
