/*
 * Registers CoinRepositoryImpl as a Koin singleton bound to CoinRepository, built on the injected
 * HttpClient.
 */
package com.yy.myuko.shared.data.coin.di

import com.yy.myuko.shared.data.coin.CoinRepositoryImpl
import com.yy.myuko.shared.domain.coin.CoinRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val CoinDataModule = module {
    single { CoinRepositoryImpl(get()) } bind CoinRepository::class
}
