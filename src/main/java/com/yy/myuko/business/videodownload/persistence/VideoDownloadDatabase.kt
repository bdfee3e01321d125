package com.yy.myuko.business.videodownload.persistence

import androidx.room.ConstructedBy
import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The download engine's own database: tasks, parts and the media snapshot export tables.
 */
@Database(
    entities = [
        VideoTaskEntity::class,
        VideoPartEntity::class,
        MediaSnapshotExportPartEntity::class,
        MediaSnapshotExportTaskEntity::class,
    ],
    version = 1,
)
@ConstructedBy(VideoDownloadDatabaseConstructor::class)
abstract class VideoDownloadDatabase : RoomDatabase() {
    abstract fun videoDownloadDao(): VideoDownloadDao
}
