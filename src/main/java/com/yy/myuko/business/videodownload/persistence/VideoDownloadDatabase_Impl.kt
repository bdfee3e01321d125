/*
 * Implements the database through Room's open-delegate API: it creates and drops the four tables,
 * checks an existing file column by column against the expected schema, tracks those tables for
 * change notifications, and hands out one lazily created DAO. When Room opens a file, it runs
 * createAllTables for a new file and onValidateSchema for an existing one, then onOpen starts the
 * invalidation tracker that lets observed queries emit again. The table names, column lists,
 * version and hash here must agree with the entity classes and with each other, since Room
 * compares them on every open.
 */
package com.yy.myuko.business.videodownload.persistence

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Room implementation of [VideoDownloadDatabase], in the form room-compiler gives it. The first
 * commit holds [VideoDownloadDao_Impl] but not this class; it is written by hand because generating
 * it would generate the DAO implementation a second time. Schema version 1; the identity hash is
 * the MD5 of the CREATE TABLE statements below.
 */
public class VideoDownloadDatabase_Impl : VideoDownloadDatabase() {
  /**
   * lazy in its default synchronized mode, so concurrent first calls to videoDownloadDao still
   * share one instance.
   */
  private val _videoDownloadDao: Lazy<VideoDownloadDao> = lazy {
    VideoDownloadDao_Impl(this)
  }

  /**
   * Room calls this when building the database; the delegate decides how a new or existing file is
   * set up and checked.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The arguments are the schema version and the identity hash, given twice; Room checks the
    // hash stored in a file against these when opening it, so it must stay equal to the one
    // written into room_master_table below.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "bbae11e9d0709a7f6b70cfe9565078ae", "bbae11e9d0709a7f6b70cfe9565078ae") {
      // Runs on a file that has no schema yet; IF NOT EXISTS leaves any table that is already
      // there as it is.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `video_task` (`vid` INTEGER NOT NULL, `coverUrl` TEXT NOT NULL, `coverLocalPath` TEXT, `createdAt` INTEGER NOT NULL, `lastAccessedAt` INTEGER NOT NULL, `totalSizeBytes` INTEGER NOT NULL, `legacyVid` INTEGER, `localOnly` INTEGER NOT NULL, PRIMARY KEY(`vid`))")
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted part.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `video_part` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vid` INTEGER NOT NULL, `playerCode` TEXT NOT NULL, `sourceUrl` TEXT NOT NULL, `localPath` TEXT NOT NULL, `protocolType` TEXT, `mediaFileExt` TEXT, `status` TEXT NOT NULL, `progress` REAL NOT NULL, `downloadedBytes` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `hlsSegmentIndex` INTEGER NOT NULL, `hlsSegmentCount` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `errorMessage` TEXT, `updatedAt` INTEGER NOT NULL, `quality` TEXT NOT NULL, `episodeNum` INTEGER NOT NULL, `headersJson` TEXT, `sourceFingerprint` TEXT)")
        // Composite key: one row per vid, playerCode and episodeNum.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `media_snapshot_export_part` (`vid` INTEGER NOT NULL, `playerCode` TEXT NOT NULL, `episodeNum` INTEGER NOT NULL, `playerName` TEXT NOT NULL, `episodeName` TEXT NOT NULL, PRIMARY KEY(`vid`, `playerCode`, `episodeNum`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `media_snapshot_export_task` (`vid` INTEGER NOT NULL, `videoName` TEXT NOT NULL, `defaultAspectRatio` TEXT, PRIMARY KEY(`vid`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single master row, written with the same hash the delegate was
        // given.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bbae11e9d0709a7f6b70cfe9565078ae')")
      }

      // Drops the four data tables but not room_master_table; Room calls this when it rebuilds the
      // schema destructively.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `video_task`")
        connection.execSQL("DROP TABLE IF EXISTS `video_part`")
        connection.execSQL("DROP TABLE IF EXISTS `media_snapshot_export_part`")
        connection.execSQL("DROP TABLE IF EXISTS `media_snapshot_export_task`")
      }

      // Nothing to seed after creation.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts change tracking on this connection; without it, the Flow from observeAllTasks would
      // not emit after writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes Room's FTS sync triggers before a migration; this schema has no FTS tables, so
      // there are none to remove.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares each table in an existing file with its expected shape, one table at a time, and
      // stops at the first mismatch with a message that names both shapes.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsVideoTask: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments: name, SQL type, notNull, primary-key position (0 when the column is
        // not in the key), default value, and where the column info came from.
        _columnsVideoTask.put("vid", TableInfo.Column("vid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoTask.put("coverUrl", TableInfo.Column("coverUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // notNull false matches the nullable column in the CREATE statement.
        _columnsVideoTask.put("coverLocalPath", TableInfo.Column("coverLocalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoTask.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoTask.put("lastAccessedAt", TableInfo.Column("lastAccessedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoTask.put("totalSizeBytes", TableInfo.Column("totalSizeBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoTask.put("legacyVid", TableInfo.Column("legacyVid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoTask.put("localOnly", TableInfo.Column("localOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The two empty sets are the expected foreign keys and indices of this table.
        val _infoVideoTask: TableInfo = TableInfo("video_task", _columnsVideoTask, mutableSetOf(), mutableSetOf())
        // read queries the open file's own description of the table, which is then compared with
        // the expected one.
        val _existingVideoTask: TableInfo = read(connection, "video_task")
        if (!_infoVideoTask.equals(_existingVideoTask)) {
          // The message names the entity class and gives both table descriptions, expected first
          // and found second.
          return RoomOpenDelegate.ValidationResult(false, """
              |video_task(com.yy.myuko.business.videodownload.persistence.VideoTaskEntity).
              | Expected:
              |""".trimMargin() + _infoVideoTask + """
              |
              | Found:
              |""".trimMargin() + _existingVideoTask)
        }
        // Twenty expected columns, one for each column of the video_part CREATE statement; a new
        // column has to be added here, there and in the entity.
        val _columnsVideoPart: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Position 1 makes id the only primary-key column of video_part.
        _columnsVideoPart.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoPart.put("vid", TableInfo.Column("vid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoPart.put("playerCode", TableInfo.Column("playerCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoPart.put("sourceUrl", TableInfo.Column("sourceUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoPart.put("localPath", TableInfo.Column("localPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoPart.put("protocolType", TableInfo.Column("protocolType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoPart.put("mediaFileExt", TableInfo.Column("mediaFileExt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoPart.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // REAL matches the Float progress that updateProgress writes.
        _columnsVideoPart.put("progress", TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoPart.put("downloadedBytes", TableInfo.Column("downloadedBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoPart.put("totalBytes", TableInfo.Column("totalBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoPart.put("hlsSegmentIndex", TableInfo.Column("hlsSegmentIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoPart.put("hlsSegmentCount", TableInfo.Column("hlsSegmentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoPart.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoPart.put("errorMessage", TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoPart.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoPart.put("quality", TableInfo.Column("quality", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoPart.put("episodeNum", TableInfo.Column("episodeNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoPart.put("headersJson", TableInfo.Column("headersJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoPart.put("sourceFingerprint", TableInfo.Column("sourceFingerprint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoVideoPart: TableInfo = TableInfo("video_part", _columnsVideoPart, mutableSetOf(), mutableSetOf())
        val _existingVideoPart: TableInfo = read(connection, "video_part")
        if (!_infoVideoPart.equals(_existingVideoPart)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |video_part(com.yy.myuko.business.videodownload.persistence.VideoPartEntity).
              | Expected:
              |""".trimMargin() + _infoVideoPart + """
              |
              | Found:
              |""".trimMargin() + _existingVideoPart)
        }
        val _columnsMediaSnapshotExportPart: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Positions 1, 2 and 3 give the order of the composite key: vid, then playerCode, then
        // episodeNum, as in the CREATE statement.
        _columnsMediaSnapshotExportPart.put("vid", TableInfo.Column("vid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaSnapshotExportPart.put("playerCode", TableInfo.Column("playerCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaSnapshotExportPart.put("episodeNum", TableInfo.Column("episodeNum", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaSnapshotExportPart.put("playerName", TableInfo.Column("playerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaSnapshotExportPart.put("episodeName", TableInfo.Column("episodeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoMediaSnapshotExportPart: TableInfo = TableInfo("media_snapshot_export_part", _columnsMediaSnapshotExportPart, mutableSetOf(), mutableSetOf())
        val _existingMediaSnapshotExportPart: TableInfo = read(connection, "media_snapshot_export_part")
        if (!_infoMediaSnapshotExportPart.equals(_existingMediaSnapshotExportPart)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |media_snapshot_export_part(com.yy.myuko.business.videodownload.persistence.MediaSnapshotExportPartEntity).
              | Expected:
              |""".trimMargin() + _infoMediaSnapshotExportPart + """
              |
              | Found:
              |""".trimMargin() + _existingMediaSnapshotExportPart)
        }
        // media_snapshot_export_task keys on vid alone, at position 1.
        val _columnsMediaSnapshotExportTask: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMediaSnapshotExportTask.put("vid", TableInfo.Column("vid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaSnapshotExportTask.put("videoName", TableInfo.Column("videoName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaSnapshotExportTask.put("defaultAspectRatio", TableInfo.Column("defaultAspectRatio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoMediaSnapshotExportTask: TableInfo = TableInfo("media_snapshot_export_task", _columnsMediaSnapshotExportTask, mutableSetOf(), mutableSetOf())
        val _existingMediaSnapshotExportTask: TableInfo = read(connection, "media_snapshot_export_task")
        if (!_infoMediaSnapshotExportTask.equals(_existingMediaSnapshotExportTask)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |media_snapshot_export_task(com.yy.myuko.business.videodownload.persistence.MediaSnapshotExportTaskEntity).
              | Expected:
              |""".trimMargin() + _infoMediaSnapshotExportTask + """
              |
              | Found:
              |""".trimMargin() + _existingMediaSnapshotExportTask)
        }
        // Reached only when all four tables matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The four names are the tables whose writes notify observers; there are no shadow tables or
    // views here.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_task", "video_part", "media_snapshot_export_part", "media_snapshot_export_task")
  }

  public override fun clearAllTables() {
    // false tells Room that no foreign keys need handling while clearing, which matches the empty
    // foreign-key sets above; this deletes rows but keeps the tables.
    super.performClear(false, "video_task", "video_part", "media_snapshot_export_part", "media_snapshot_export_task")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Room checks that every converter listed for the DAO was passed to the builder; the list is
    // whatever VideoDownloadDao_Impl reports.
    _typeConvertersMap.put(VideoDownloadDao::class, VideoDownloadDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs and, below, no auto-migrations: the schema has only version 1.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

  /**
   * Returns the same DAO instance on every call.
   */
  public override fun videoDownloadDao(): VideoDownloadDao = _videoDownloadDao.value
}
