/*
 * Koin module that registers one ProfileApi singleton and one ProfileRepositoryImpl singleton, and
 * exposes the repository as ProfileRepository.
 */
package com.yy.myuko.shared.data.profile.di

import com.yy.myuko.shared.data.profile.ProfileApi
import com.yy.myuko.shared.data.profile.ProfileRepositoryImpl
import com.yy.myuko.shared.domain.profile.ProfileRepository
import org.koin.dsl.bind
import org.koin.dsl.module

/** The profile API and the one shared [ProfileRepository]. */
val ProfileDataModule = module {
    single { ProfileApi(get()) }
    single { ProfileRepositoryImpl(get()) } bind ProfileRepository::class
}
