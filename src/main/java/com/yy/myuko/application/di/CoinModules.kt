/*
 * Registers the coin domain and data modules, plus a factory so each lookup yields a new
 * CoinDetailViewModel.
 */
package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.coin.di.CoinDataModule
import com.yy.myuko.shared.domain.coin.di.CoinDomainModule
import com.yy.myuko.shared.presentation.screen.coin.CoinDetailViewModel

/**
 * 金币 DI module 列表(coin 业务域)。该域的仓库、用例与 ViewModel 在此登记。
 */
public fun KoinBootDSL.coinModules() {
    modules(CoinDomainModule, CoinDataModule)
    module { factory { CoinDetailViewModel() } }
}
