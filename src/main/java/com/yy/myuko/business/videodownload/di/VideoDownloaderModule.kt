package com.yy.myuko.business.videodownload.di

import android.content.Context
import androidx.room.Room
import com.yy.myuko.business.videodownload.VideoDownloadManager
import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao
import com.yy.myuko.business.videodownload.persistence.VideoDownloadDatabase
import com.yy.myuko.business.videodownload.protocol.FileDownloadHandler
import com.yy.myuko.business.videodownload.protocol.HlsDownloadHandler
import com.yy.myuko.business.videodownload.protocol.ProtocolDetector
import com.yy.myuko.business.videodownload.source.SourceResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The download engine: its database, DAO, protocol detector and the manager. The manager's jobs
 * run in their own IO scope; HttpClient, MediaCrypto, StorageManager and the download root
 * ("videoBaseDownloadDir") come from other modules. Without a [SourceResolver] binding every part
 * downloads from the URL it was added with.
 */
val videoDownloaderModule = module {
    single<VideoDownloadDatabase> {
        Room.databaseBuilder(get<Context>(), VideoDownloadDatabase::class.java, "video_download.db").build()
    }
    single<VideoDownloadDao> { get<VideoDownloadDatabase>().videoDownloadDao() }
    single {
        ProtocolDetector(
            listOf(
                HlsDownloadHandler(get(), get()),
                FileDownloadHandler(get(), get()),
            ),
        )
    }
    single {
        VideoDownloadManager(
            client = get(),
            mediaCrypto = get(),
            storageManager = get(),
            sourceResolver = getOrNull<SourceResolver>() ?: SourceResolver { null },
            dao = get(),
            protocolDetector = get(),
            baseDownloadDir = get(named("videoBaseDownloadDir")),
            scope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
        )
    }
}
