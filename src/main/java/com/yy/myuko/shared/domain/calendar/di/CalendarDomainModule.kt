/*
 * Registers CalendarVideosUseCase with Koin as one shared instance, with Koin resolving its
 * constructor arguments.
 */
package com.yy.myuko.shared.domain.calendar.di

import com.yy.myuko.shared.domain.calendar.usecase.CalendarVideosUseCase
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val CalendarDomainModule = module {

    singleOf(::CalendarVideosUseCase)
}
