package com.yy.myuko.application.di

import android.content.Context
import com.yy.myuko.business.videodownload.di.videoDownloaderModule
import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.feature.mediacrypto.AesMediaCrypto
import com.yy.myuko.feature.mediacrypto.MediaCrypto
import com.yy.myuko.feature.storagemanager.StorageManager
import com.yy.myuko.shared.data.download.di.DownloadDataModule
import com.yy.myuko.shared.domain.download.di.DownloadDomainModule
import java.io.File
import java.security.SecureRandom
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * What the download engine takes from other modules: free-space checks over the download root, and the
 * media key, a random key made once per install and kept in the app's files (the tree names no key source).
 */
private val downloadEngineInputs = module {
    single { StorageManager(get(named("videoBaseDownloadDir"))) }
    single<MediaCrypto> {
        val keyFile = File(get<Context>().filesDir, "media.key")
        if (!keyFile.exists()) keyFile.writeBytes(ByteArray(32).also { SecureRandom().nextBytes(it) })
        AesMediaCrypto(keyFile.readBytes())
    }
}

/**
 * 下载 DI module 列表(download 业务域):下载引擎、下载目录、下载数据层与缓存任务用例。
 */
public fun KoinBootDSL.downloadModules() {
    modules(videoDownloaderModule, MediaPathsModule, downloadEngineInputs, DownloadDataModule, DownloadDomainModule)
}
