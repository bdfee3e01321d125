/*
 * Holds the manual upgrade steps from version 2 to version 7. Each step adds exactly one table,
 * using the same statement that MediaLibraryDatabase_Impl uses for a new file, so an upgraded file
 * passes schema validation. Once registered, the steps chain by version: a version-4 file runs
 * 4→5, then 5→6, then 6→7. No step alters or copies existing rows.
 */
package com.yy.myuko.shared.data.media.local

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Version 3 adds the play sources of a video. */
val MEDIA_LIBRARY_MIGRATION_2_3: Migration = object : Migration(2, 3) {
    // IF NOT EXISTS lets the step finish when the table is already present. A table already there
    // with different columns then fails in onValidateSchema instead of here.
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `video_play_source` (`videoId` INTEGER NOT NULL, `playerCode` TEXT NOT NULL, `playerName` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`videoId`, `playerCode`))")
    }
}

/** Version 4 adds the episode names of each play source. */
val MEDIA_LIBRARY_MIGRATION_3_4: Migration = object : Migration(3, 4) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `video_episode` (`videoId` INTEGER NOT NULL, `playerCode` TEXT NOT NULL, `episodeNum` INTEGER NOT NULL, `episodeName` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`videoId`, `playerCode`, `episodeNum`))")
    }
}

/** Version 5 adds the episode watch states. */
val MEDIA_LIBRARY_MIGRATION_4_5: Migration = object : Migration(4, 5) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `episode_watch_state` (`videoId` INTEGER NOT NULL, `episodeNum` INTEGER NOT NULL, `positionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`videoId`, `episodeNum`))")
        // The index is created together with its table, because validation expects
        // index_episode_watch_state_videoId. Without it, the database would fail to open after the
        // upgrade.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_episode_watch_state_videoId` ON `episode_watch_state` (`videoId`)")
    }
}

/** Version 6 adds the home cache. */
val MEDIA_LIBRARY_MIGRATION_5_6: Migration = object : Migration(5, 6) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `home_video_modules_snapshot` (`categoryId` TEXT NOT NULL, `moduleCount` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`categoryId`))")
    }
}

/** Version 7 adds the danmaku snapshots of downloaded episodes. */
val MEDIA_LIBRARY_MIGRATION_6_7: Migration = object : Migration(6, 7) {
    override fun migrate(connection: SQLiteConnection) {
        // videoId is TEXT here, while the other tables use INTEGER. It must stay TEXT, because
        // that is what the validation for DanmakuSnapshotEntity checks.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `danmaku_snapshot` (`videoId` TEXT NOT NULL, `playerCode` TEXT NOT NULL, `episodeNum` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`videoId`, `playerCode`, `episodeNum`))")
    }
}
