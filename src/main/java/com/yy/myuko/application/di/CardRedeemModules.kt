/*
 * Registers the card-redeem data module and a factory that builds a new CardRedeemViewModel on
 * each lookup.
 */
package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.cardredeem.di.CardRedeemDataModule
import com.yy.myuko.shared.presentation.screen.cardredeem.CardRedeemViewModel

/**
 * 卡密兑换 DI module 列表(cardRedeem 业务域):兑换接口与兑换页的 ViewModel。
 */
public fun KoinBootDSL.cardRedeemModules() {
    modules(CardRedeemDataModule)
    module { factory { CardRedeemViewModel() } }
}
