/*
 * Supplies the concrete database behind MediaLibraryDatabase. It builds the open delegate that
 * creates, drops and validates the six tables, the invalidation tracker over those tables, and the
 * four DAO implementations. Room asks for the delegate when it opens the file. createAllTables
 * builds the schema in a new file. A file at an older version goes through onPreMigrate, then the
 * registered migrations, then onValidateSchema. The TABLES array is shared by dropAllTables,
 * createInvalidationTracker and clearAllTables. A new table therefore has to be added there, as
 * well as to the CREATE statements and to the validation list.
 */
package com.yy.myuko.shared.data.media.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.yy.myuko.shared.data.danmaku.local.DanmakuSnapshotDao
import com.yy.myuko.shared.data.danmaku.local.DanmakuSnapshotDao_Impl
import com.yy.myuko.shared.data.home.local.HomeCacheDao
import com.yy.myuko.shared.data.home.local.HomeCacheDao_Impl
import com.yy.myuko.shared.data.playback.local.EpisodeWatchStateDao
import com.yy.myuko.shared.data.playback.local.EpisodeWatchStateDao_Impl
import kotlin.reflect.KClass

/**
 * Room implementation of [MediaLibraryDatabase], in the form room-compiler gives it; the first
 * commit holds neither it nor its DAO implementations, and room-compiler does not run here. Schema
 * version 7; the identity hash is the MD5 of the CREATE statements below.
 */
public class MediaLibraryDatabase_Impl : MediaLibraryDatabase() {
  /**
   * Each DAO is built on its first access and then reused. The default synchronized mode of lazy
   * keeps two threads that read it for the first time at once from building two instances.
   */
  private val _mediaLibraryDao: Lazy<MediaLibraryDao> = lazy {
    MediaLibraryDao_Impl(this)
  }

  private val _episodeWatchStateDao: Lazy<EpisodeWatchStateDao> = lazy {
    EpisodeWatchStateDao_Impl(this)
  }

  private val _homeCacheDao: Lazy<HomeCacheDao> = lazy {
    HomeCacheDao_Impl(this)
  }

  private val _danmakuSnapshotDao: Lazy<DanmakuSnapshotDao> = lazy {
    DanmakuSnapshotDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version 7 must equal the @Database version. The hash must match the one that
    // createAllTables writes into room_master_table. Any change to a CREATE statement or to the
    // validation list therefore needs a new hash, a higher version and a matching Migration.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(7, "2a3d5ab3668d9aff17b65b2b5cb40b9a", "2a3d5ab3668d9aff17b65b2b5cb40b9a") {
      // The last five tables are created with the same statements as MEDIA_LIBRARY_MIGRATION_2_3
      // to 6_7. A new file and an upgraded file end with the schema that onValidateSchema expects.
      // The index statement follows its table, since it refers to it.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `video_detail` (`videoId` INTEGER NOT NULL, `title` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `totalEpisodes` INTEGER NOT NULL, `source` TEXT NOT NULL, `fetchedAt` INTEGER NOT NULL, PRIMARY KEY(`videoId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `video_play_source` (`videoId` INTEGER NOT NULL, `playerCode` TEXT NOT NULL, `playerName` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`videoId`, `playerCode`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `video_episode` (`videoId` INTEGER NOT NULL, `playerCode` TEXT NOT NULL, `episodeNum` INTEGER NOT NULL, `episodeName` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`videoId`, `playerCode`, `episodeNum`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `episode_watch_state` (`videoId` INTEGER NOT NULL, `episodeNum` INTEGER NOT NULL, `positionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`videoId`, `episodeNum`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_episode_watch_state_videoId` ON `episode_watch_state` (`videoId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `home_video_modules_snapshot` (`categoryId` TEXT NOT NULL, `moduleCount` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`categoryId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `danmaku_snapshot` (`videoId` TEXT NOT NULL, `playerCode` TEXT NOT NULL, `episodeNum` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`videoId`, `playerCode`, `episodeNum`))")
        // This row holds the identity hash that Room compares on later opens, so a file whose
        // schema this class does not describe is detected.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a3d5ab3668d9aff17b65b2b5cb40b9a')")
      }

      // Drops only the tables listed in TABLES. SQLite drops the videoId index together with
      // episode_watch_state, and room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        for (table in TABLES) {
          connection.execSQL("DROP TABLE IF EXISTS `$table`")
        }
      }

      // No seed data is written, so a new file starts with every table empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts change tracking on every open. This is what lets Flow-returning DAO queries, such
      // as the ones behind observeVideoTitles, emit again after writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo of each table and compares it with what SQLite reports for
      // that table. The first mismatch returns a failed result naming the table and the entity,
      // with both descriptions, and the open does not go ahead. For example, if a migration
      // created danmaku_snapshot.videoId as INTEGER, this check fails, because TEXT is expected.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Each table: its entity, then its columns as name to (type, primary-key position); every
        // column is NOT NULL without a default.
        val _tables: List<Triple<String, String, List<Triple<String, String, Int>>>> = listOf(
          Triple("video_detail", "com.yy.myuko.shared.data.media.model.VideoDetailEntity", listOf(Triple("videoId", "INTEGER", 1), Triple("title", "TEXT", 0), Triple("coverUrl", "TEXT", 0), Triple("totalEpisodes", "INTEGER", 0), Triple("source", "TEXT", 0), Triple("fetchedAt", "INTEGER", 0))),
          Triple("video_play_source", "com.yy.myuko.shared.data.media.model.VideoPlaySourceEntity", listOf(Triple("videoId", "INTEGER", 1), Triple("playerCode", "TEXT", 2), Triple("playerName", "TEXT", 0), Triple("updatedAt", "INTEGER", 0))),
          Triple("video_episode", "com.yy.myuko.shared.data.media.model.VideoEpisodeEntity", listOf(Triple("videoId", "INTEGER", 1), Triple("playerCode", "TEXT", 2), Triple("episodeNum", "INTEGER", 3), Triple("episodeName", "TEXT", 0), Triple("updatedAt", "INTEGER", 0))),
          Triple("episode_watch_state", "com.yy.myuko.shared.data.playback.model.EpisodeWatchStateEntity", listOf(Triple("videoId", "INTEGER", 1), Triple("episodeNum", "INTEGER", 2), Triple("positionMs", "INTEGER", 0), Triple("durationMs", "INTEGER", 0), Triple("updatedAt", "INTEGER", 0))),
          Triple("home_video_modules_snapshot", "com.yy.myuko.shared.data.home.model.HomeVideoModulesSnapshotEntity", listOf(Triple("categoryId", "TEXT", 1), Triple("moduleCount", "INTEGER", 0), Triple("updatedAt", "INTEGER", 0))),
          Triple("danmaku_snapshot", "com.yy.myuko.shared.data.danmaku.model.DanmakuSnapshotEntity", listOf(Triple("videoId", "TEXT", 1), Triple("playerCode", "TEXT", 2), Triple("episodeNum", "INTEGER", 3), Triple("payloadJson", "TEXT", 0), Triple("updatedAt", "INTEGER", 0))),
        )
        for ((_table, _entity, _columnList) in _tables) {
          val _columns: MutableMap<String, TableInfo.Column> = mutableMapOf()
          for ((_name, _type, _pk) in _columnList) {
            // A pk of 0 marks a column outside the primary key. video_episode, for example,
            // expects videoId 1, playerCode 2, episodeNum 3, and 0 for episodeName and updatedAt.
            _columns.put(_name, TableInfo.Column(_name, _type, true, _pk, null, TableInfo.CREATED_FROM_ENTITY))
          }
          val _indices: MutableSet<TableInfo.Index> = mutableSetOf()
          // Only episode_watch_state declares an index. Its name, its non-unique flag, its single
          // videoId column and its ASC order must match the CREATE INDEX in createAllTables and in
          // MEDIA_LIBRARY_MIGRATION_4_5.
          if (_table == "episode_watch_state") {
            _indices.add(TableInfo.Index("index_episode_watch_state_videoId", false, listOf("videoId"), listOf("ASC")))
          }
          // No table declares foreign keys, so that set is empty.
          val _info: TableInfo = TableInfo(_table, _columns, mutableSetOf(), _indices)
          val _existing: TableInfo = read(connection, _table)
          if (!_info.equals(_existing)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |$_table($_entity).
                | Expected:
                |""".trimMargin() + _info + """
                |
                | Found:
                |""".trimMargin() + _existing)
          }
        }
        // Reached only once all six tables have matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * There are no FTS shadow tables and no views, so both maps stay empty and the tracker watches
   * exactly the tables in TABLES. A table left out of TABLES would never notify observers.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, *TABLES)
  }

  public override fun clearAllTables() {
    // false means there are no foreign-key constraints to suspend. The rows of every table in
    // TABLES are deleted and the tables themselves remain.
    super.performClear(false, *TABLES)
  }

  /**
   * Maps each DAO interface to the type-converter classes its implementation declares, so Room can
   * require those converters when the database is built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(MediaLibraryDao::class, MediaLibraryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EpisodeWatchStateDao::class, EpisodeWatchStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HomeCacheDao::class, HomeCacheDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DanmakuSnapshotDao::class, DanmakuSnapshotDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migrations are declared: upgrades rely on manual Migration objects such as those in
   * MediaLibraryMigrations.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

  /**
   * Each of the four getters returns the single lazily built DAO held in its backing field.
   */
  public override val mediaLibraryDao: MediaLibraryDao
    get() = _mediaLibraryDao.value

  public override val episodeWatchStateDao: EpisodeWatchStateDao
    get() = _episodeWatchStateDao.value

  public override val homeCacheDao: HomeCacheDao
    get() = _homeCacheDao.value

  public override val danmakuSnapshotDao: DanmakuSnapshotDao
    get() = _danmakuSnapshotDao.value

  private companion object {
    val TABLES: Array<String> = arrayOf("video_detail", "video_play_source", "video_episode", "episode_watch_state", "home_video_modules_snapshot", "danmaku_snapshot")
  }
}
