/*
 * Implements MediaLibraryDao against Room's SQLite driver API. The init block builds one insert
 * adapter per write method: the video detail adapter inline, and two adapters each for play
 * sources and episodes. Those four come from shared factories that differ only in the INSERT OR
 * REPLACE or INSERT OR IGNORE prefix. Writes run through performSuspending in a writable
 * transaction, and one-shot reads run read-only. The observe methods build an IN clause with one
 * placeholder per id and return a Room flow that reruns the query when its table changes. Each
 * read prepares a statement, binds, reads rows by column name and closes the statement in a
 * finally block.
 */
package com.yy.myuko.shared.data.media.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.yy.myuko.shared.data.media.model.VideoDetailEntity
import com.yy.myuko.shared.data.media.model.VideoEpisodeEntity
import com.yy.myuko.shared.data.media.model.VideoPlaySourceEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/** Room implementation of [MediaLibraryDao], in the form room-compiler gives it. */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MediaLibraryDao_Impl(
  __db: RoomDatabase,
) : MediaLibraryDao {
  /**
   * The database that every write, read and flow in this class runs against.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfVideoDetailEntity: EntityInsertAdapter<VideoDetailEntity>

  /**
   * The INSERT OR REPLACE adapter used by upsertPlaySources; the _1 field below is the INSERT OR
   * IGNORE adapter used by insertPlaySourcesIgnore.
   */
  private val __insertAdapterOfVideoPlaySourceEntity: EntityInsertAdapter<VideoPlaySourceEntity>

  private val __insertAdapterOfVideoPlaySourceEntity_1: EntityInsertAdapter<VideoPlaySourceEntity>

  /**
   * Episodes use the same REPLACE and IGNORE split: this adapter serves upsertEpisodes, and the _1
   * field serves insertEpisodesIgnore.
   */
  private val __insertAdapterOfVideoEpisodeEntity: EntityInsertAdapter<VideoEpisodeEntity>

  private val __insertAdapterOfVideoEpisodeEntity_1: EntityInsertAdapter<VideoEpisodeEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfVideoDetailEntity = object : EntityInsertAdapter<VideoDetailEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `video_detail` (`videoId`,`title`,`coverUrl`,`totalEpisodes`,`source`,`fetchedAt`) VALUES (?,?,?,?,?,?)"

      // Bind indexes follow the column list in createQuery, from 1 to 6; reordering either one
      // without the other writes values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: VideoDetailEntity) {
        statement.bindLong(1, entity.videoId)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.coverUrl)
        // totalEpisodes is an Int widened to Long for SQLite's integer binding.
        statement.bindLong(4, entity.totalEpisodes.toLong())
        statement.bindText(5, entity.source)
        statement.bindLong(6, entity.fetchedAt)
      }
    }
    this.__insertAdapterOfVideoPlaySourceEntity = playSourceAdapter("INSERT OR REPLACE")
    this.__insertAdapterOfVideoPlaySourceEntity_1 = playSourceAdapter("INSERT OR IGNORE")
    this.__insertAdapterOfVideoEpisodeEntity = episodeAdapter("INSERT OR REPLACE")
    this.__insertAdapterOfVideoEpisodeEntity_1 = episodeAdapter("INSERT OR IGNORE")
  }

  /**
   * Builds the play source adapter with the given conflict prefix, so one factory yields both the
   * REPLACE and IGNORE variants, for example INSERT OR IGNORE INTO `video_play_source`.
   */
  private fun playSourceAdapter(insert: String) = object : EntityInsertAdapter<VideoPlaySourceEntity>() {
    protected override fun createQuery(): String = "$insert INTO `video_play_source` (`videoId`,`playerCode`,`playerName`,`updatedAt`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: VideoPlaySourceEntity) {
      statement.bindLong(1, entity.videoId)
      statement.bindText(2, entity.playerCode)
      statement.bindText(3, entity.playerName)
      statement.bindLong(4, entity.updatedAt)
    }
  }

  /**
   * The same kind of factory for episodes; episodeNum is widened to Long on bind and narrowed back
   * with toInt when read.
   */
  private fun episodeAdapter(insert: String) = object : EntityInsertAdapter<VideoEpisodeEntity>() {
    protected override fun createQuery(): String = "$insert INTO `video_episode` (`videoId`,`playerCode`,`episodeNum`,`episodeName`,`updatedAt`) VALUES (?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: VideoEpisodeEntity) {
      statement.bindLong(1, entity.videoId)
      statement.bindText(2, entity.playerCode)
      statement.bindLong(3, entity.episodeNum.toLong())
      statement.bindText(4, entity.episodeName)
      statement.bindLong(5, entity.updatedAt)
    }
  }

  /**
   * performSuspending with isReadOnly false and inTransaction true runs the single insert in a
   * writable transaction.
   */
  public override suspend fun upsertVideoDetail(entity: VideoDetailEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVideoDetailEntity.insert(_connection, entity)
  }

  /**
   * The whole list is inserted in one transaction, so a failure partway through rolls back the
   * rows already written in this call.
   */
  public override suspend fun upsertPlaySources(entities: List<VideoPlaySourceEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVideoPlaySourceEntity.insert(_connection, entities)
  }

  public override suspend fun insertPlaySourcesIgnore(entities: List<VideoPlaySourceEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVideoPlaySourceEntity_1.insert(_connection, entities)
  }

  public override suspend fun upsertEpisodes(entities: List<VideoEpisodeEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVideoEpisodeEntity.insert(_connection, entities)
  }

  public override suspend fun insertEpisodesIgnore(entities: List<VideoEpisodeEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVideoEpisodeEntity_1.insert(_connection, entities)
  }

  /**
   * Reads run with isReadOnly true and no transaction. readVideoDetails collects all matching
   * rows, and firstOrNull gives null when the id is not stored.
   */
  public override suspend fun getVideoDetail(videoId: Long): VideoDetailEntity? {
    val _sql: String = "SELECT * FROM video_detail WHERE videoId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement whether binding and reading succeed or throw.
      try {
        _stmt.bindLong(1, videoId)
        readVideoDetails(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getPlaySources(videoId: Long): List<VideoPlaySourceEntity> {
    val _sql: String = "SELECT * FROM video_play_source WHERE videoId = ? ORDER BY playerCode"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, videoId)
        // Column indexes are looked up by name once, before stepping; getColumnIndexOrThrow throws
        // if a column is absent.
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfPlayerCode: Int = getColumnIndexOrThrow(_stmt, "playerCode")
        val _columnIndexOfPlayerName: Int = getColumnIndexOrThrow(_stmt, "playerName")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<VideoPlaySourceEntity> = mutableListOf()
        // step() advances one row and returns false after the last one, so an id with no sources
        // gives an empty list; otherwise rows arrive ordered by playerCode.
        while (_stmt.step()) {
          _result.add(VideoPlaySourceEntity(_stmt.getLong(_columnIndexOfVideoId),_stmt.getText(_columnIndexOfPlayerCode),_stmt.getText(_columnIndexOfPlayerName),_stmt.getLong(_columnIndexOfUpdatedAt)))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built once per call with one ? per id; for ids [3, 7] it reads IN (?,?), binding 3
   * to index 1 and 7 to index 2.
   */
  public override fun observeVideoDetails(videoIds: List<Long>): Flow<List<VideoDetailEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM video_detail WHERE videoId IN (")
    appendPlaceholders(_stringBuilder, videoIds.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The flow runs the query outside a transaction and reruns it whenever Room reports a change
    // to video_detail.
    return createFlow(__db, false, arrayOf("video_detail")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item in videoIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        readVideoDetails(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeEpisodes(videoIds: List<Long>): Flow<List<VideoEpisodeEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM video_episode WHERE videoId IN (")
    appendPlaceholders(_stringBuilder, videoIds.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Watches only video_episode, so changes to other tables do not refresh this flow.
    return createFlow(__db, false, arrayOf("video_episode")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item in videoIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfPlayerCode: Int = getColumnIndexOrThrow(_stmt, "playerCode")
        val _columnIndexOfEpisodeNum: Int = getColumnIndexOrThrow(_stmt, "episodeNum")
        val _columnIndexOfEpisodeName: Int = getColumnIndexOrThrow(_stmt, "episodeName")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<VideoEpisodeEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(VideoEpisodeEntity(_stmt.getLong(_columnIndexOfVideoId),_stmt.getText(_columnIndexOfPlayerCode),_stmt.getLong(_columnIndexOfEpisodeNum).toInt(),_stmt.getText(_columnIndexOfEpisodeName),_stmt.getLong(_columnIndexOfUpdatedAt)))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Shared by getVideoDetail and observeVideoDetails. It steps the statement to the end, so
   * callers must bind all arguments first.
   */
  private fun readVideoDetails(_stmt: SQLiteStatement): List<VideoDetailEntity> {
    val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
    val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_stmt, "coverUrl")
    val _columnIndexOfTotalEpisodes: Int = getColumnIndexOrThrow(_stmt, "totalEpisodes")
    val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
    val _columnIndexOfFetchedAt: Int = getColumnIndexOrThrow(_stmt, "fetchedAt")
    val _result: MutableList<VideoDetailEntity> = mutableListOf()
    while (_stmt.step()) {
      // totalEpisodes is read back as Long and narrowed to Int.
      _result.add(VideoDetailEntity(_stmt.getLong(_columnIndexOfVideoId),_stmt.getText(_columnIndexOfTitle),_stmt.getText(_columnIndexOfCoverUrl),_stmt.getLong(_columnIndexOfTotalEpisodes).toInt(),_stmt.getText(_columnIndexOfSource),_stmt.getLong(_columnIndexOfFetchedAt)))
    }
    return _result
  }

  /**
   * The DAO uses no type converters, so this list is empty.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
