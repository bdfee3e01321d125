/*
 * Implements AppDatabase on Room: it creates, drops, validates and tracks four tables (AppEntity,
 * auth_info, play_history, play_history_delete_tombstone) and hands out DAO instances built lazily
 * against this database. Room drives it through the delegate from createOpenDelegate:
 * createAllTables builds a fresh file, the pre- and post-migrate hooks wrap migrations,
 * onValidateSchema compares the live schema with the expected one, and onOpen starts the
 * invalidation tracker. The table list is repeated in creation, dropping, validation, the tracker
 * and clearing, so a new table has to be added in every one of them.
 */
package com.yy.myuko.shared.data.core

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.yy.myuko.shared.data.auth.local.AuthInfoDao
import com.yy.myuko.shared.data.auth.local.AuthInfoDao_Impl
import com.yy.myuko.shared.data.playhistory.local.PlayHistoryDao
import com.yy.myuko.shared.data.playhistory.local.PlayHistoryDao_Impl
import kotlin.reflect.KClass

public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is built on first use and then reused, so each accessor returns the same instance for
   * the life of this database object.
   */
  private val _appDao: Lazy<AppDao> = lazy {
    AppDao_Impl(this)
  }

  private val _authInfoDao: Lazy<AuthInfoDao> = lazy {
    AuthInfoDao_Impl(this)
  }

  private val _playHistoryDao: Lazy<PlayHistoryDao> = lazy {
    PlayHistoryDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 2 with two hash strings; the first has to equal the value written into
    // room_master_table below, or opening an existing file will not match this schema.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "039de7df70146b8d55e131ecce9293d4", "a4d204f423d83a6cf1e0dd738203873b") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // As an INTEGER PRIMARY KEY, id is an alias for the SQLite rowid.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AppEntity` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `auth_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT NOT NULL, `nickname` TEXT NOT NULL, `password` TEXT NOT NULL)")
        // The four-column key allows one row per viewer, video, player and episode, so two
        // episodes of the same video are separate rows; coverUrl defaults to an empty string,
        // which the validation below expects as "''".
        connection.execSQL("CREATE TABLE IF NOT EXISTS `play_history` (`viewerKey` TEXT NOT NULL, `videoId` TEXT NOT NULL, `videoTitle` TEXT NOT NULL, `playerCode` TEXT NOT NULL, `episodeName` TEXT NOT NULL, `episodeNum` INTEGER NOT NULL, `playPositionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `coverUrl` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`viewerKey`, `videoId`, `playerCode`, `episodeName`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_play_history_viewerKey` ON `play_history` (`viewerKey`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_play_history_updatedAt` ON `play_history` (`updatedAt`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_play_history_videoId` ON `play_history` (`videoId`)")
        // Keyed only by viewer and video, so a viewer has at most one tombstone per video,
        // whatever the episode or player.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `play_history_delete_tombstone` (`viewerKey` TEXT NOT NULL, `videoId` TEXT NOT NULL, `deletedAt` INTEGER NOT NULL, PRIMARY KEY(`viewerKey`, `videoId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_play_history_delete_tombstone_viewerKey` ON `play_history_delete_tombstone` (`viewerKey`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_play_history_delete_tombstone_deletedAt` ON `play_history_delete_tombstone` (`deletedAt`)")
        // Room reads the fixed row in this table to compare the stored identity hash with the
        // delegate's on later opens.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '039de7df70146b8d55e131ecce9293d4')")
      }

      // Only the four entity tables are dropped; room_master_table stays and is overwritten by
      // INSERT OR REPLACE when the tables are created again.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `AppEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `auth_info`")
        connection.execSQL("DROP TABLE IF EXISTS `play_history`")
        connection.execSQL("DROP TABLE IF EXISTS `play_history_delete_tombstone`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Without this step the invalidation tracker is not set up on the connection, and observers
      // of these tables would get no change notifications.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes Room's FTS sync triggers before migrations run; the schema created here declares
      // no FTS tables.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Each table gets an expected TableInfo that is compared with the one read from the live
      // connection, in the order AppEntity, auth_info, play_history, tombstone; the first mismatch
      // returns a failure whose message holds the expected and found descriptions, so later tables
      // are not checked. Column arguments are name, type, not-null, primary-key position (0 when
      // not part of the key) and default value.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsAppEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAppEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAppEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAppEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAppEntity: TableInfo = TableInfo("AppEntity", _columnsAppEntity, _foreignKeysAppEntity, _indicesAppEntity)
        val _existingAppEntity: TableInfo = read(connection, "AppEntity")
        // Equality covers columns, foreign keys and indices, so a missing index fails validation
        // just as a wrong column type does.
        if (!_infoAppEntity.equals(_existingAppEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |AppEntity(com.yy.myuko.shared.data.core.AppEntity).
              | Expected:
              |""".trimMargin() + _infoAppEntity + """
              |
              | Found:
              |""".trimMargin() + _existingAppEntity)
        }
        val _columnsAuthInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAuthInfo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAuthInfo.put("email", TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAuthInfo.put("nickname", TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAuthInfo.put("password", TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAuthInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAuthInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAuthInfo: TableInfo = TableInfo("auth_info", _columnsAuthInfo, _foreignKeysAuthInfo, _indicesAuthInfo)
        val _existingAuthInfo: TableInfo = read(connection, "auth_info")
        if (!_infoAuthInfo.equals(_existingAuthInfo)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |auth_info(com.yy.myuko.shared.data.auth.model.AuthInfoEntity).
              | Expected:
              |""".trimMargin() + _infoAuthInfo + """
              |
              | Found:
              |""".trimMargin() + _existingAuthInfo)
        }
        val _columnsPlayHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The key positions 1 to 4 for viewerKey, videoId, playerCode and episodeName have to
        // follow the order of the PRIMARY KEY clause in createAllTables; any other order would
        // make validation fail.
        _columnsPlayHistory.put("viewerKey", TableInfo.Column("viewerKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistory.put("videoId", TableInfo.Column("videoId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistory.put("videoTitle", TableInfo.Column("videoTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistory.put("playerCode", TableInfo.Column("playerCode", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistory.put("episodeName", TableInfo.Column("episodeName", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistory.put("episodeNum", TableInfo.Column("episodeNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistory.put("playPositionMs", TableInfo.Column("playPositionMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistory.put("durationMs", TableInfo.Column("durationMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistory.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistory.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default has to be the SQL literal "''" to match DEFAULT '' in the CREATE statement.
        _columnsPlayHistory.put("coverUrl", TableInfo.Column("coverUrl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlayHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPlayHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        // Non-unique, single-column ascending indices matching the CREATE INDEX statements by
        // name.
        _indicesPlayHistory.add(TableInfo.Index("index_play_history_viewerKey", false, listOf("viewerKey"), listOf("ASC")))
        _indicesPlayHistory.add(TableInfo.Index("index_play_history_updatedAt", false, listOf("updatedAt"), listOf("ASC")))
        _indicesPlayHistory.add(TableInfo.Index("index_play_history_videoId", false, listOf("videoId"), listOf("ASC")))
        val _infoPlayHistory: TableInfo = TableInfo("play_history", _columnsPlayHistory, _foreignKeysPlayHistory, _indicesPlayHistory)
        val _existingPlayHistory: TableInfo = read(connection, "play_history")
        if (!_infoPlayHistory.equals(_existingPlayHistory)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |play_history(com.yy.myuko.shared.data.playhistory.model.PlayHistoryEntity).
              | Expected:
              |""".trimMargin() + _infoPlayHistory + """
              |
              | Found:
              |""".trimMargin() + _existingPlayHistory)
        }
        val _columnsPlayHistoryDeleteTombstone: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The tombstone key has two parts, so only viewerKey and videoId carry positions 1 and 2.
        _columnsPlayHistoryDeleteTombstone.put("viewerKey", TableInfo.Column("viewerKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistoryDeleteTombstone.put("videoId", TableInfo.Column("videoId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistoryDeleteTombstone.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlayHistoryDeleteTombstone: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPlayHistoryDeleteTombstone: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPlayHistoryDeleteTombstone.add(TableInfo.Index("index_play_history_delete_tombstone_viewerKey", false, listOf("viewerKey"), listOf("ASC")))
        _indicesPlayHistoryDeleteTombstone.add(TableInfo.Index("index_play_history_delete_tombstone_deletedAt", false, listOf("deletedAt"), listOf("ASC")))
        val _infoPlayHistoryDeleteTombstone: TableInfo = TableInfo("play_history_delete_tombstone", _columnsPlayHistoryDeleteTombstone, _foreignKeysPlayHistoryDeleteTombstone, _indicesPlayHistoryDeleteTombstone)
        val _existingPlayHistoryDeleteTombstone: TableInfo = read(connection, "play_history_delete_tombstone")
        if (!_infoPlayHistoryDeleteTombstone.equals(_existingPlayHistoryDeleteTombstone)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |play_history_delete_tombstone(com.yy.myuko.shared.data.playhistory.model.PlayHistoryDeleteTombstoneEntity).
              | Expected:
              |""".trimMargin() + _infoPlayHistoryDeleteTombstone + """
              |
              | Found:
              |""".trimMargin() + _existingPlayHistoryDeleteTombstone)
        }
        // Reached only when all four tables match.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No shadow or view tables are mapped, so the tracker watches exactly the four entity tables by
   * name.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppEntity", "auth_info", "play_history", "play_history_delete_tombstone")
  }

  public override fun clearAllTables() {
    // False tells Room these tables have no foreign keys, so clearing does not need deferred
    // foreign-key checks.
    super.performClear(false, "AppEntity", "auth_info", "play_history", "play_history_delete_tombstone")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports; AppDao's list is
   * empty.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(AppDao::class, AppDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AuthInfoDao::class, AuthInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlayHistoryDao::class, PlayHistoryDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, so the returned set is empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * No auto-migrations are defined; moving between schema versions depends on migrations supplied
   * elsewhere or on destructive recreation.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * The first call builds AuthInfoDao_Impl and later calls return the same instance.
   */
  public override fun getAuthInfoDao(): AuthInfoDao = _authInfoDao.value

  /**
   * The first call builds PlayHistoryDao_Impl and later calls return the same instance.
   */
  public override fun getPlayHistoryDao(): PlayHistoryDao = _playHistoryDao.value
}
