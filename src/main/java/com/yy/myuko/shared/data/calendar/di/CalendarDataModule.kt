/*
 * Koin singletons for the calendar data layer: the repository is also bound as CalendarRepository
 * and gets its CalendarApi through get().
 */
package com.yy.myuko.shared.data.calendar.di

import com.yy.myuko.shared.data.calendar.CalendarRepositoryImpl
import com.yy.myuko.shared.data.calendar.api.CalendarApi
import com.yy.myuko.shared.domain.calendar.CalendarRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val CalendarDataModule = module {
    single { CalendarRepositoryImpl(get()) } bind CalendarRepository::class
    single { CalendarApi(get()) }
}
