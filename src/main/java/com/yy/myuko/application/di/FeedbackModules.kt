/*
 * Registers the feedback domain and data modules, plus factories for the view models of the
 * commit, list and detail feedback screens.
 */
package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.presentation.screen.feedback.commit.FeedbackViewModel
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailViewModel
import com.yy.myuko.shared.presentation.screen.feedback.list.FeedbackListViewModel
import com.yy.myuko.shared.data.feedback.di.FeedbackDataModule
import com.yy.myuko.shared.domain.feedback.di.FeedbackDomainModule

/**
 * 反馈 DI module 列表(feedback 业务域):登记 domain 与 data 两个 module。
 */
public fun KoinBootDSL.feedbackModules() {
    modules(FeedbackDomainModule, FeedbackDataModule)
    module {
        factory { FeedbackViewModel() }
        factory { FeedbackListViewModel() }
        // The detail view model takes its constructor argument from the parameters passed at
        // lookup; a lookup without parameters fails.
        factory { params -> FeedbackDetailViewModel(params.get()) }
    }
}
