/*
 * Registers FeedbackApi and FeedbackRepositoryImpl as Koin singletons, with the repository bound
 * to FeedbackRepository and given the API through get().
 */
package com.yy.myuko.shared.data.feedback.di

import com.yy.myuko.shared.data.feedback.FeedbackRepositoryImpl
import com.yy.myuko.shared.data.feedback.api.FeedbackApi
import com.yy.myuko.shared.domain.feedback.FeedbackRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val FeedbackDataModule: Module = module {
    single { FeedbackApi(get()) }
    single { FeedbackRepositoryImpl(get()) } bind FeedbackRepository::class
}
