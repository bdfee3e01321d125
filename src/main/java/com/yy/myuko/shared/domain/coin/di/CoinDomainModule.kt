/*
 * Registers the coin records use case in Koin, with a new instance for each injection.
 */
package com.yy.myuko.shared.domain.coin.di

import com.yy.myuko.shared.domain.coin.usecase.GetCoinRecordsUseCase
import org.koin.dsl.module

val CoinDomainModule = module {
    factory { GetCoinRecordsUseCase(get()) }
}
