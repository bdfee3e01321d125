/*
 * Registers one shared CardRedeemApi in Koin, built from the container's HttpClient.
 */
package com.yy.myuko.shared.data.cardredeem.di

import com.yy.myuko.shared.data.cardredeem.api.CardRedeemApi
import io.ktor.client.HttpClient
import org.koin.dsl.module

val CardRedeemDataModule = module {
    single { CardRedeemApi(get<HttpClient>()) }
}
