/*
 * Registers ChallengeRepositoryImpl as a Koin singleton bound to ChallengeRepository, built on the
 * injected HttpClient.
 */
package com.yy.myuko.shared.data.challenge.di

import com.yy.myuko.shared.data.challenge.ChallengeRepositoryImpl
import com.yy.myuko.shared.domain.challenge.ChallengeRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val ChallengeDataModule = module {
    single { ChallengeRepositoryImpl(get()) } bind ChallengeRepository::class
}
