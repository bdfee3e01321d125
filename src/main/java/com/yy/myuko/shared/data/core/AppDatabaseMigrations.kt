/*
 * Room schema migrations that run on the stored database's SQLite connection when it moves between
 * the two versions each one names. MIGRATION_1_2 creates the play history table and the delete
 * tombstone table with their indexes. MIGRATION_3_4 adds the cover column to play_history.
 */
package com.yy.myuko.shared.data.core

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Version 2 adds play history and its delete tombstones (the tables of AppDatabase_Impl). */
val MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(connection: SQLiteConnection) {
        // IF NOT EXISTS leaves an existing table alone. Rows are keyed by viewer, video, player
        // code and episode name, so each viewer keeps one row per episode name of each player of a
        // video.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `play_history` (`viewerKey` TEXT NOT NULL, `videoId` TEXT NOT NULL, `videoTitle` TEXT NOT NULL, `playerCode` TEXT NOT NULL, `episodeName` TEXT NOT NULL, `episodeNum` INTEGER NOT NULL, `playPositionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `coverUrl` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`viewerKey`, `videoId`, `playerCode`, `episodeName`))")
        // The indexes on viewerKey, updatedAt and videoId serve lookups by those columns.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_play_history_viewerKey` ON `play_history` (`viewerKey`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_play_history_updatedAt` ON `play_history` (`updatedAt`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_play_history_videoId` ON `play_history` (`videoId`)")
        // One tombstone per viewer and video, holding when that video was deleted; the viewer and
        // the deletion time are indexed.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `play_history_delete_tombstone` (`viewerKey` TEXT NOT NULL, `videoId` TEXT NOT NULL, `deletedAt` INTEGER NOT NULL, PRIMARY KEY(`viewerKey`, `videoId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_play_history_delete_tombstone_viewerKey` ON `play_history_delete_tombstone` (`viewerKey`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_play_history_delete_tombstone_deletedAt` ON `play_history_delete_tombstone` (`deletedAt`)")
    }
}

/** Play history rows gain their cover, '' for rows written before it. */
val MIGRATION_3_4: Migration = object : Migration(3, 4) {
    override fun migrate(connection: SQLiteConnection) {
        // SQLite accepts a NOT NULL column on an existing table only with a default, so the
        // DEFAULT is needed, and every existing row reads '' afterwards.
        connection.execSQL("ALTER TABLE `play_history` ADD COLUMN `coverUrl` TEXT NOT NULL DEFAULT ''")
    }
}
