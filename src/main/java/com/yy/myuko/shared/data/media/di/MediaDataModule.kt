/*
 * Wires the media library's Room storage into Koin. It registers the schema migrations for
 * MediaLibraryDatabase, exposes four DAOs read from that database, and builds two repositories on
 * top of them. The migration list is published under the roomMigrationsQualifier for the database
 * class. On first request, each DAO singleton opens or reuses a Koin scope keyed by the database
 * class's qualified name and asks it for a RoomDatabase, passing the class as a parameter. Each
 * repository receives only its DAO and is exposed through its domain interface.
 */
package com.yy.myuko.shared.data.media.di

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.yy.myuko.component.koin.configuration.KoinBootQualifiers
import com.yy.myuko.component.room.roomDatabaseScope
import com.yy.myuko.component.room.roomMigrationsQualifier
import com.yy.myuko.shared.data.danmaku.local.DanmakuSnapshotDao
import com.yy.myuko.shared.data.home.local.HomeCacheDao
import com.yy.myuko.shared.data.media.local.MEDIA_LIBRARY_MIGRATION_2_3
import com.yy.myuko.shared.data.media.local.MEDIA_LIBRARY_MIGRATION_3_4
import com.yy.myuko.shared.data.media.local.MEDIA_LIBRARY_MIGRATION_4_5
import com.yy.myuko.shared.data.media.local.MEDIA_LIBRARY_MIGRATION_5_6
import com.yy.myuko.shared.data.media.local.MEDIA_LIBRARY_MIGRATION_6_7
import com.yy.myuko.shared.data.media.local.MediaLibraryDao
import com.yy.myuko.shared.data.media.local.MediaLibraryDatabase
import com.yy.myuko.shared.data.media.repository.MediaLibraryRepositoryImpl
import com.yy.myuko.shared.data.playback.local.EpisodeWatchStateDao
import com.yy.myuko.shared.data.playback.repository.EpisodeWatchStateRepositoryImpl
import com.yy.myuko.shared.domain.media.repository.MediaLibraryRepository
import com.yy.myuko.shared.domain.playback.repository.EpisodeWatchStateRepository
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module

val MediaDataModule =
    module {
        // The steps run without a gap from version 2 to 7, and Room chains them, so a database at
        // any version in that range upgrades to 7. A new schema version needs its migration
        // appended here.
        val migrations =
            arrayOf(
                MEDIA_LIBRARY_MIGRATION_2_3,
                MEDIA_LIBRARY_MIGRATION_3_4,
                MEDIA_LIBRARY_MIGRATION_4_5,
                MEDIA_LIBRARY_MIGRATION_5_6,
                MEDIA_LIBRARY_MIGRATION_6_7,
            )
        // Because this is a single, the list is built once, on first request.
        single<List<Migration>>(
            qualifier = roomMigrationsQualifier(MediaLibraryDatabase::class),
        ) {
            migrations.toList()
        }
        // Each DAO is read from the database living in its own Room database scope.
        val mediaLibraryDaoProperty = MediaLibraryDatabase::mediaLibraryDao
        single<MediaLibraryDao> {
            // Every DAO factory passes the same scope id and scope qualifier, so getOrCreateScope
            // hands back one shared scope instead of opening a new one per DAO.
            val scope =
                getKoin().getOrCreateScope(
                    MediaLibraryDatabase::class.qualifiedName.toString(),
                    KoinBootQualifiers.roomDatabaseScope,
                )
            val database =
                scope.get<RoomDatabase>(parameters = { parametersOf(MediaLibraryDatabase::class) }) as MediaLibraryDatabase
            mediaLibraryDaoProperty.get(database)
        }
        val episodeWatchStateDaoProperty = MediaLibraryDatabase::episodeWatchStateDao
        single<EpisodeWatchStateDao> {
            val scope =
                getKoin().getOrCreateScope(
                    MediaLibraryDatabase::class.qualifiedName.toString(),
                    KoinBootQualifiers.roomDatabaseScope,
                )
            val database =
                scope.get<RoomDatabase>(parameters = { parametersOf(MediaLibraryDatabase::class) }) as MediaLibraryDatabase
            episodeWatchStateDaoProperty.get(database)
        }
        val homeCacheDaoProperty = MediaLibraryDatabase::homeCacheDao
        single<HomeCacheDao> {
            val scope =
                getKoin().getOrCreateScope(
                    MediaLibraryDatabase::class.qualifiedName.toString(),
                    KoinBootQualifiers.roomDatabaseScope,
                )
            val database =
                scope.get<RoomDatabase>(parameters = { parametersOf(MediaLibraryDatabase::class) }) as MediaLibraryDatabase
            homeCacheDaoProperty.get(database)
        }
        val danmakuSnapshotDaoProperty = MediaLibraryDatabase::danmakuSnapshotDao
        single<DanmakuSnapshotDao> {
            val scope =
                getKoin().getOrCreateScope(
                    MediaLibraryDatabase::class.qualifiedName.toString(),
                    KoinBootQualifiers.roomDatabaseScope,
                )
            val database =
                scope.get<RoomDatabase>(parameters = { parametersOf(MediaLibraryDatabase::class) }) as MediaLibraryDatabase
            danmakuSnapshotDaoProperty.get(database)
        }
        single<MediaLibraryRepositoryImpl> {
            MediaLibraryRepositoryImpl(get<MediaLibraryDao>())
        }.bind(MediaLibraryRepository::class)
        single<EpisodeWatchStateRepositoryImpl> {
            EpisodeWatchStateRepositoryImpl(get<EpisodeWatchStateDao>())
        }.bind(EpisodeWatchStateRepository::class)
    }
