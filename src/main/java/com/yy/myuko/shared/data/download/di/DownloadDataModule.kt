/*
 * Koin module with a single DownloadApi and a single DownloadRepositoryImpl, which is also bound
 * as DownloadRepository.
 */
package com.yy.myuko.shared.data.download.di

import com.yy.myuko.shared.data.download.api.DownloadApi
import com.yy.myuko.shared.data.download.repository.DownloadRepositoryImpl
import com.yy.myuko.shared.domain.download.DownloadRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val DownloadDataModule = module {
    single { DownloadApi(get()) }
    single { DownloadRepositoryImpl(get()) } bind DownloadRepository::class
}
