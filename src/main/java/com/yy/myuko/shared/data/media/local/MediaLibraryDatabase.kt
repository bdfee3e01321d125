package com.yy.myuko.shared.data.media.local

import androidx.room.ConstructedBy
import androidx.room.Database
import androidx.room.RoomDatabase
import com.yy.myuko.shared.data.danmaku.local.DanmakuSnapshotDao
import com.yy.myuko.shared.data.danmaku.model.DanmakuSnapshotEntity
import com.yy.myuko.shared.data.home.local.HomeCacheDao
import com.yy.myuko.shared.data.home.model.HomeVideoModulesSnapshotEntity
import com.yy.myuko.shared.data.media.model.VideoDetailEntity
import com.yy.myuko.shared.data.media.model.VideoEpisodeEntity
import com.yy.myuko.shared.data.media.model.VideoPlaySourceEntity
import com.yy.myuko.shared.data.playback.local.EpisodeWatchStateDao
import com.yy.myuko.shared.data.playback.model.EpisodeWatchStateEntity

/**
 * The media library's Room database (schema version 7): video details, play sources and episode
 * names kept for offline use, episode watch states, the home cache and danmaku snapshots. Its
 * implementation is [MediaLibraryDatabase_Impl]; MEDIA_LIBRARY_MIGRATION_2_3 .. 6_7 upgrade older
 * installs. The DAOs are properties: MediaDataModule reads them through property references.
 */
@Database(
    entities = [
        VideoDetailEntity::class, VideoPlaySourceEntity::class, VideoEpisodeEntity::class,
        EpisodeWatchStateEntity::class, HomeVideoModulesSnapshotEntity::class, DanmakuSnapshotEntity::class,
    ],
    version = 7,
)
@ConstructedBy(MediaLibraryDatabaseConstructor::class)
abstract class MediaLibraryDatabase : RoomDatabase() {
    abstract val mediaLibraryDao: MediaLibraryDao

    abstract val episodeWatchStateDao: EpisodeWatchStateDao

    abstract val homeCacheDao: HomeCacheDao

    abstract val danmakuSnapshotDao: DanmakuSnapshotDao
}
