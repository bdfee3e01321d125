/*
 * Registers the home network and repository singletons with Koin. HomeApi is bound to
 * HomeRemoteDataSource, so HomeRepositoryImpl's get() resolves it, and BannerApi itself serves as
 * the BannerRepository.
 */
package com.yy.myuko.shared.data.home.di

import com.yy.myuko.shared.data.banner.api.BannerApi
import com.yy.myuko.shared.data.home.api.HomeApi
import com.yy.myuko.shared.data.home.api.HomeRemoteDataSource
import com.yy.myuko.shared.data.home.repository.HomeRepositoryImpl
import com.yy.myuko.shared.domain.banner.BannerRepository
import com.yy.myuko.shared.domain.home.repository.HomeRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val HomeDataModule = module {
    single { HomeApi(get()) } bind HomeRemoteDataSource::class
    single { BannerApi(get()) } bind BannerRepository::class
    single { HomeRepositoryImpl(get()) } bind HomeRepository::class
}
