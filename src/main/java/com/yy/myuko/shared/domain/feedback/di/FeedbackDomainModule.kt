/*
 * Registers the five feedback use cases as Koin singletons. Each takes one dependency from get(),
 * the repository its constructor names, so one FeedbackRepository binding must exist.
 */
package com.yy.myuko.shared.domain.feedback.di

import com.yy.myuko.shared.domain.feedback.usecase.GetFeedbackListUseCase
import com.yy.myuko.shared.domain.feedback.usecase.GetFeedbackRepliesUseCase
import com.yy.myuko.shared.domain.feedback.usecase.GetFeedbackTypesUseCase
import com.yy.myuko.shared.domain.feedback.usecase.ReplyFeedbackUseCase
import com.yy.myuko.shared.domain.feedback.usecase.SubmitFeedbackUseCase
import org.koin.dsl.module

val FeedbackDomainModule = module {
    single { GetFeedbackTypesUseCase(get()) }
    single { SubmitFeedbackUseCase(get()) }
    single { GetFeedbackListUseCase(get()) }
    single { GetFeedbackRepliesUseCase(get()) }
    single { ReplyFeedbackUseCase(get()) }
}
