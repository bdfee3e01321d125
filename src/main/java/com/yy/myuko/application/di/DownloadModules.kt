package com.yy.myuko.application.di

import com.yy.myuko.business.videodownload.di.videoDownloaderModule
import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.download.di.DownloadDataModule
import com.yy.myuko.shared.domain.download.di.DownloadDomainModule

/**
 * 下载 DI module 列表(download 业务域):下载引擎、下载目录、下载数据层与缓存任务用例。
 */
public fun KoinBootDSL.downloadModules() {
    modules(videoDownloaderModule, MediaPathsModule, DownloadDataModule, DownloadDomainModule)
}
