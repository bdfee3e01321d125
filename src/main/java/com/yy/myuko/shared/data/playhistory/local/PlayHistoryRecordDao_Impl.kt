/*
 * Stores and reads a per-video play history, and the "delete tombstones" that mark a video's
 * history as removed, in a Room SQLite database. Writes go through four insert adapters built once
 * in the constructor, which differ only in target table and conflict clause (REPLACE or IGNORE).
 * Each other method prepares a raw SQL statement on a connection, binds its arguments, steps
 * through the rows and closes the statement in a finally block. One-shot calls run inside
 * performSuspending, reads as read-only and writes in a write transaction, while the two Flow
 * methods use createFlow, which re-runs the query whenever a listed table changes. History reads
 * LEFT JOIN video_detail for a title and cover, and two cleanup deletes trim the table to at most
 * 100 videos and 5 rows per video.
 */
package com.yy.myuko.shared.data.playhistory.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.yy.myuko.shared.data.playhistory.model.PlayHistoryRecordEntity
import com.yy.myuko.shared.data.playhistory.model.PlayHistoryTombstoneEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements PlayHistoryRecordDao on top of a RoomDatabase; the only state is the database handle
 * and the four insert adapters, all assigned in init and never reassigned, so one instance can be
 * shared by callers.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PlayHistoryRecordDao_Impl(
  __db: RoomDatabase,
) : PlayHistoryRecordDao {
  /**
   * Every method hands this handle to performSuspending or createFlow, which supply the connection
   * the statement is prepared on.
   */
  private val db: RoomDatabase

  /**
   * Used by upsert: INSERT OR REPLACE means a row that clashes with an existing one on a unique or
   * primary key replaces it instead of failing.
   */
  private val replaceRecordAdapter: EntityInsertAdapter<PlayHistoryRecordEntity>

  /**
   * Used by insertIgnore: INSERT OR IGNORE skips any row that clashes with an existing one and
   * keeps the stored row unchanged, so existing progress is never overwritten through this path.
   */
  private val ignoreRecordAdapter: EntityInsertAdapter<PlayHistoryRecordEntity>

  /**
   * Tombstone counterpart of replaceRecordAdapter, used by upsertDeleteTombstone so a later
   * deletion time can overwrite an earlier tombstone for the same key.
   */
  private val replaceTombstoneAdapter: EntityInsertAdapter<PlayHistoryTombstoneEntity>

  /**
   * Tombstone counterpart of ignoreRecordAdapter, used by insertTombstoneIgnore; clashing
   * tombstones are dropped and the stored deletedAt is kept.
   */
  private val ignoreTombstoneAdapter: EntityInsertAdapter<PlayHistoryTombstoneEntity>

  init {
    this.db = __db
    // The nine placeholders are filled by position, so the bind indexes below must stay in the
    // same order as the column list in this query; adding a column means changing both together.
    this.replaceRecordAdapter = object : EntityInsertAdapter<PlayHistoryRecordEntity>() {
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `play_history` (`viewerKey`,`videoId`,`playerCode`,`episodeName`,`episodeNum`,`playPositionMs`,`durationMs`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: PlayHistoryRecordEntity) {
        statement.bindText(1, entity.viewerKey)
        statement.bindLong(2, entity.videoId)
        statement.bindText(3, entity.playerCode)
        statement.bindText(4, entity.episodeName)
        // episodeNum is an Int in the entity but is bound as a SQLite integer via toLong; the read
        // paths narrow it back with toInt.
        statement.bindLong(5, entity.episodeNum.toLong())
        statement.bindLong(6, entity.playPositionMs)
        statement.bindLong(7, entity.durationMs)
        statement.bindLong(8, entity.createdAt)
        statement.bindLong(9, entity.updatedAt)
      }
    }
    // Binds exactly as replaceRecordAdapter does; only the conflict clause in the query differs,
    // so any column change has to be made in both adapters.
    this.ignoreRecordAdapter = object : EntityInsertAdapter<PlayHistoryRecordEntity>() {
      public override fun createQuery(): String = "INSERT OR IGNORE INTO `play_history` (`viewerKey`,`videoId`,`playerCode`,`episodeName`,`episodeNum`,`playPositionMs`,`durationMs`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: PlayHistoryRecordEntity) {
        statement.bindText(1, entity.viewerKey)
        statement.bindLong(2, entity.videoId)
        statement.bindText(3, entity.playerCode)
        statement.bindText(4, entity.episodeName)
        statement.bindLong(5, entity.episodeNum.toLong())
        statement.bindLong(6, entity.playPositionMs)
        statement.bindLong(7, entity.durationMs)
        statement.bindLong(8, entity.createdAt)
        statement.bindLong(9, entity.updatedAt)
      }
    }
    this.replaceTombstoneAdapter = object : EntityInsertAdapter<PlayHistoryTombstoneEntity>() {
      // Tombstones carry only the viewer key, the video ID and the deletion time, bound by
      // position to parameters 1 to 3.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `play_history_delete_tombstone` (`viewerKey`,`videoId`,`deletedAt`) VALUES (?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: PlayHistoryTombstoneEntity) {
        statement.bindText(1, entity.viewerKey)
        statement.bindLong(2, entity.videoId)
        statement.bindLong(3, entity.deletedAt)
      }
    }
    this.ignoreTombstoneAdapter = object : EntityInsertAdapter<PlayHistoryTombstoneEntity>() {
      // Same three-column binding as replaceTombstoneAdapter, with IGNORE as the conflict policy.
      public override fun createQuery(): String = "INSERT OR IGNORE INTO `play_history_delete_tombstone` (`viewerKey`,`videoId`,`deletedAt`) VALUES (?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: PlayHistoryTombstoneEntity) {
        statement.bindText(1, entity.viewerKey)
        statement.bindLong(2, entity.videoId)
        statement.bindLong(3, entity.deletedAt)
      }
    }
  }

  /**
   * Writes a single record in its own write transaction; a clash with an existing row is resolved
   * by replacement, as set in replaceRecordAdapter.
   */
  override suspend fun upsert(entity: PlayHistoryRecordEntity): Unit = performSuspending(db, false, true) { _connection ->
    this@PlayHistoryRecordDao_Impl.replaceRecordAdapter.insert(_connection, entity)
  }

  /**
   * The whole list is inserted inside one write transaction, so a thrown error rolls back every
   * row of the batch; an empty list inserts nothing.
   */
  override suspend fun insertIgnore(entities: List<PlayHistoryRecordEntity>): Unit = performSuspending(db, false, true) { _connection ->
    this@PlayHistoryRecordDao_Impl.ignoreRecordAdapter.insert(_connection, entities)
  }

  /**
   * Single tombstone write in a write transaction, replacing any tombstone it clashes with.
   */
  override suspend fun upsertDeleteTombstone(entity: PlayHistoryTombstoneEntity): Unit = performSuspending(db, false, true) { _connection ->
    this@PlayHistoryRecordDao_Impl.replaceTombstoneAdapter.insert(_connection, entity)
  }

  /**
   * Batch tombstone insert in one transaction; clashing entries are skipped rather than failing
   * the batch.
   */
  override suspend fun insertTombstoneIgnore(entities: List<PlayHistoryTombstoneEntity>): Unit = performSuspending(db, false, true) { _connection ->
    this@PlayHistoryRecordDao_Impl.ignoreTombstoneAdapter.insert(_connection, entities)
  }

  /**
   * Emits the tombstones for one viewerKey and, because createFlow watches
   * play_history_delete_tombstone, emits a fresh full list after every write to that table,
   * including writes for other viewers.
   */
  override fun observeDeleteTombstones(viewerKey: String): Flow<List<PlayHistoryTombstoneEntity>> {
    val _sql: String = "SELECT * FROM play_history_delete_tombstone WHERE viewerKey = ?"
    return createFlow(db, false, arrayOf("play_history_delete_tombstone")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, viewerKey)
        // Column positions are looked up by name once, before any row is stepped;
        // getColumnIndexOrThrow throws if SELECT * no longer yields one of these columns.
        val _columnIndexOfViewerKey: Int = getColumnIndexOrThrow(_stmt, "viewerKey")
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _result: MutableList<PlayHistoryTombstoneEntity> = mutableListOf()
        // Each successful step is one matching row; when no tombstone matches, the loop never runs
        // and an empty list is emitted.
        while (_stmt.step()) {
          val _item: PlayHistoryTombstoneEntity
          val _tmpViewerKey: String
          _tmpViewerKey = _stmt.getText(_columnIndexOfViewerKey)
          val _tmpVideoId: Long
          _tmpVideoId = _stmt.getLong(_columnIndexOfVideoId)
          val _tmpDeletedAt: Long
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          _item = PlayHistoryTombstoneEntity(_tmpViewerKey,_tmpVideoId,_tmpDeletedAt)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when binding or row mapping
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * One-shot counterpart of observeDeleteTombstones with the same query and mapping, run as a
   * read-only call outside a transaction.
   */
  override suspend fun getDeleteTombstones(viewerKey: String): List<PlayHistoryTombstoneEntity> {
    val _sql: String = "SELECT * FROM play_history_delete_tombstone WHERE viewerKey = ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, viewerKey)
        val _columnIndexOfViewerKey: Int = getColumnIndexOrThrow(_stmt, "viewerKey")
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _result: MutableList<PlayHistoryTombstoneEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PlayHistoryTombstoneEntity
          val _tmpViewerKey: String
          _tmpViewerKey = _stmt.getText(_columnIndexOfViewerKey)
          val _tmpVideoId: Long
          _tmpVideoId = _stmt.getLong(_columnIndexOfVideoId)
          val _tmpDeletedAt: Long
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          _item = PlayHistoryTombstoneEntity(_tmpViewerKey,_tmpVideoId,_tmpDeletedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the tombstone for one viewerKey and videoId pair; when no such row exists the delete
   * affects nothing and no error is raised.
   */
  override suspend fun deleteTombstoneByKey(viewerKey: String, videoId: Long) {
    val _sql: String = """
        DELETE FROM play_history_delete_tombstone
        WHERE viewerKey = ? AND videoId = ?
    """
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, viewerKey)
        _argIndex = 2
        _stmt.bindLong(_argIndex, videoId)
        // A single step runs the DELETE to completion; its return value is not needed because the
        // statement yields no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Collects video IDs across all viewers' tombstones; DISTINCT folds a video tombstoned by
   * several viewers into one entry, and with no ORDER BY the list order is not fixed.
   */
  override suspend fun listAllTombstoneVideoIds(): List<Long> {
    val _sql: String = "SELECT DISTINCT videoId FROM play_history_delete_tombstone"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item: Long
          // The query selects a single column, so index 0 is always videoId.
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The inner ROW_NUMBER ranks each video's rows by updatedAt, then createdAt, then rowid, newest
   * first, and keeps only rank 1, so each video appears once with its latest row. Example: video 7
   * with rows at updatedAt 100 and 200 yields only the 200 row. The outer query sorts those
   * winners the same way and keeps the first 10. Rows are not filtered by viewerKey.
   */
  override fun getRecentVideoHistory(): Flow<List<PlayHistoryRecordWithMeta>> {
    val _sql: String = "SELECT h.*, d.title AS videoTitle, d.coverUrl AS coverUrl FROM play_history h LEFT JOIN video_detail d ON h.videoId = d.videoId WHERE h.rowid IN (\n        SELECT rowid FROM (\n            SELECT rowid,\n                   ROW_NUMBER() OVER (\n                       PARTITION BY videoId\n                       ORDER BY updatedAt DESC, createdAt DESC, rowid DESC\n                   ) as rn\n            FROM play_history\n        ) WHERE rn = 1\n    ) ORDER BY h.updatedAt DESC, h.createdAt DESC, h.rowid DESC LIMIT 10"
    // Both tables are watched, so the Flow re-emits after a history write and also after a change
    // to video_detail, such as a new title or cover.
    return createFlow(db, false, arrayOf("play_history", "video_detail")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfViewerKey: Int = getColumnIndexOrThrow(_stmt, "viewerKey")
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfPlayerCode: Int = getColumnIndexOrThrow(_stmt, "playerCode")
        val _columnIndexOfEpisodeName: Int = getColumnIndexOrThrow(_stmt, "episodeName")
        val _columnIndexOfEpisodeNum: Int = getColumnIndexOrThrow(_stmt, "episodeNum")
        val _columnIndexOfPlayPositionMs: Int = getColumnIndexOrThrow(_stmt, "playPositionMs")
        val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "durationMs")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        // videoTitle and coverUrl come from the column aliases in the SELECT, not from
        // play_history, so renaming an alias in the SQL breaks these lookups.
        val _columnIndexOfVideoTitle: Int = getColumnIndexOrThrow(_stmt, "videoTitle")
        val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_stmt, "coverUrl")
        val _result: MutableList<PlayHistoryRecordWithMeta> = mutableListOf()
        while (_stmt.step()) {
          val _item: PlayHistoryRecordWithMeta
          val _tmpViewerKey: String
          _tmpViewerKey = _stmt.getText(_columnIndexOfViewerKey)
          val _tmpVideoId: Long
          _tmpVideoId = _stmt.getLong(_columnIndexOfVideoId)
          val _tmpPlayerCode: String
          _tmpPlayerCode = _stmt.getText(_columnIndexOfPlayerCode)
          val _tmpEpisodeName: String
          _tmpEpisodeName = _stmt.getText(_columnIndexOfEpisodeName)
          val _tmpEpisodeNum: Int
          // The stored integer is narrowed back to Int; values outside the Int range would wrap.
          _tmpEpisodeNum = _stmt.getLong(_columnIndexOfEpisodeNum).toInt()
          val _tmpPlayPositionMs: Long
          _tmpPlayPositionMs = _stmt.getLong(_columnIndexOfPlayPositionMs)
          val _tmpDurationMs: Long
          _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          // The LEFT JOIN leaves title and cover NULL when video_detail has no row for the video,
          // so both are read as nullable and only the record fields are required to be present.
          _item = PlayHistoryRecordWithMeta(PlayHistoryRecordEntity(_tmpViewerKey,_tmpVideoId,_tmpPlayerCode,_tmpEpisodeName,_tmpEpisodeNum,_tmpPlayPositionMs,_tmpDurationMs,_tmpCreatedAt,_tmpUpdatedAt),if (_stmt.isNull(_columnIndexOfVideoTitle)) null else _stmt.getText(_columnIndexOfVideoTitle),if (_stmt.isNull(_columnIndexOfCoverUrl)) null else _stmt.getText(_columnIndexOfCoverUrl))
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the newest row for one video by updatedAt alone; with no secondary sort key, which row
   * wins a tie on updatedAt is not fixed by the query.
   */
  override suspend fun getHistoryByVideo(videoId: Long): PlayHistoryRecordWithMeta? {
    val _sql: String = "SELECT h.*, d.title AS videoTitle, d.coverUrl AS coverUrl FROM play_history h LEFT JOIN video_detail d ON h.videoId = d.videoId WHERE h.videoId = ? ORDER BY h.updatedAt DESC LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, videoId)
        val _columnIndexOfViewerKey: Int = getColumnIndexOrThrow(_stmt, "viewerKey")
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfPlayerCode: Int = getColumnIndexOrThrow(_stmt, "playerCode")
        val _columnIndexOfEpisodeName: Int = getColumnIndexOrThrow(_stmt, "episodeName")
        val _columnIndexOfEpisodeNum: Int = getColumnIndexOrThrow(_stmt, "episodeNum")
        val _columnIndexOfPlayPositionMs: Int = getColumnIndexOrThrow(_stmt, "playPositionMs")
        val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "durationMs")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfVideoTitle: Int = getColumnIndexOrThrow(_stmt, "videoTitle")
        val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_stmt, "coverUrl")
        val _result: PlayHistoryRecordWithMeta?
        if (_stmt.step()) {
          val _tmpViewerKey: String
          _tmpViewerKey = _stmt.getText(_columnIndexOfViewerKey)
          val _tmpVideoId: Long
          _tmpVideoId = _stmt.getLong(_columnIndexOfVideoId)
          val _tmpPlayerCode: String
          _tmpPlayerCode = _stmt.getText(_columnIndexOfPlayerCode)
          val _tmpEpisodeName: String
          _tmpEpisodeName = _stmt.getText(_columnIndexOfEpisodeName)
          val _tmpEpisodeNum: Int
          _tmpEpisodeNum = _stmt.getLong(_columnIndexOfEpisodeNum).toInt()
          val _tmpPlayPositionMs: Long
          _tmpPlayPositionMs = _stmt.getLong(_columnIndexOfPlayPositionMs)
          val _tmpDurationMs: Long
          _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = PlayHistoryRecordWithMeta(PlayHistoryRecordEntity(_tmpViewerKey,_tmpVideoId,_tmpPlayerCode,_tmpEpisodeName,_tmpEpisodeNum,_tmpPlayPositionMs,_tmpDurationMs,_tmpCreatedAt,_tmpUpdatedAt),if (_stmt.isNull(_columnIndexOfVideoTitle)) null else _stmt.getText(_columnIndexOfVideoTitle),if (_stmt.isNull(_columnIndexOfCoverUrl)) null else _stmt.getText(_columnIndexOfCoverUrl))
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up the row for one exact video, player code and episode name across all viewers.
   */
  override suspend fun getHistoryByEpisode(
    videoId: Long,
    playerCode: String,
    episodeName: String,
  ): PlayHistoryRecordWithMeta? {
    // There is no LIMIT or ORDER BY here, so if several rows match, only the first one stepped is
    // mapped and the rest are ignored.
    val _sql: String = "SELECT h.*, d.title AS videoTitle, d.coverUrl AS coverUrl FROM play_history h LEFT JOIN video_detail d ON h.videoId = d.videoId WHERE h.videoId = ? AND h.playerCode = ? AND h.episodeName = ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, videoId)
        _argIndex = 2
        _stmt.bindText(_argIndex, playerCode)
        _argIndex = 3
        _stmt.bindText(_argIndex, episodeName)
        val _columnIndexOfViewerKey: Int = getColumnIndexOrThrow(_stmt, "viewerKey")
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfPlayerCode: Int = getColumnIndexOrThrow(_stmt, "playerCode")
        val _columnIndexOfEpisodeName: Int = getColumnIndexOrThrow(_stmt, "episodeName")
        val _columnIndexOfEpisodeNum: Int = getColumnIndexOrThrow(_stmt, "episodeNum")
        val _columnIndexOfPlayPositionMs: Int = getColumnIndexOrThrow(_stmt, "playPositionMs")
        val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "durationMs")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfVideoTitle: Int = getColumnIndexOrThrow(_stmt, "videoTitle")
        val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_stmt, "coverUrl")
        val _result: PlayHistoryRecordWithMeta?
        if (_stmt.step()) {
          val _tmpViewerKey: String
          _tmpViewerKey = _stmt.getText(_columnIndexOfViewerKey)
          val _tmpVideoId: Long
          _tmpVideoId = _stmt.getLong(_columnIndexOfVideoId)
          val _tmpPlayerCode: String
          _tmpPlayerCode = _stmt.getText(_columnIndexOfPlayerCode)
          val _tmpEpisodeName: String
          _tmpEpisodeName = _stmt.getText(_columnIndexOfEpisodeName)
          val _tmpEpisodeNum: Int
          _tmpEpisodeNum = _stmt.getLong(_columnIndexOfEpisodeNum).toInt()
          val _tmpPlayPositionMs: Long
          _tmpPlayPositionMs = _stmt.getLong(_columnIndexOfPlayPositionMs)
          val _tmpDurationMs: Long
          _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = PlayHistoryRecordWithMeta(PlayHistoryRecordEntity(_tmpViewerKey,_tmpVideoId,_tmpPlayerCode,_tmpEpisodeName,_tmpEpisodeNum,_tmpPlayPositionMs,_tmpDurationMs,_tmpCreatedAt,_tmpUpdatedAt),if (_stmt.isNull(_columnIndexOfVideoTitle)) null else _stmt.getText(_columnIndexOfVideoTitle),if (_stmt.isNull(_columnIndexOfCoverUrl)) null else _stmt.getText(_columnIndexOfCoverUrl))
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the single most recently updated row across every video and viewer, or null when
   * play_history is empty; ties on updatedAt are broken arbitrarily.
   */
  override suspend fun getLatestHistory(): PlayHistoryRecordWithMeta? {
    val _sql: String = "SELECT h.*, d.title AS videoTitle, d.coverUrl AS coverUrl FROM play_history h LEFT JOIN video_detail d ON h.videoId = d.videoId ORDER BY h.updatedAt DESC LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfViewerKey: Int = getColumnIndexOrThrow(_stmt, "viewerKey")
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfPlayerCode: Int = getColumnIndexOrThrow(_stmt, "playerCode")
        val _columnIndexOfEpisodeName: Int = getColumnIndexOrThrow(_stmt, "episodeName")
        val _columnIndexOfEpisodeNum: Int = getColumnIndexOrThrow(_stmt, "episodeNum")
        val _columnIndexOfPlayPositionMs: Int = getColumnIndexOrThrow(_stmt, "playPositionMs")
        val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "durationMs")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfVideoTitle: Int = getColumnIndexOrThrow(_stmt, "videoTitle")
        val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_stmt, "coverUrl")
        val _result: PlayHistoryRecordWithMeta?
        if (_stmt.step()) {
          val _tmpViewerKey: String
          _tmpViewerKey = _stmt.getText(_columnIndexOfViewerKey)
          val _tmpVideoId: Long
          _tmpVideoId = _stmt.getLong(_columnIndexOfVideoId)
          val _tmpPlayerCode: String
          _tmpPlayerCode = _stmt.getText(_columnIndexOfPlayerCode)
          val _tmpEpisodeName: String
          _tmpEpisodeName = _stmt.getText(_columnIndexOfEpisodeName)
          val _tmpEpisodeNum: Int
          _tmpEpisodeNum = _stmt.getLong(_columnIndexOfEpisodeNum).toInt()
          val _tmpPlayPositionMs: Long
          _tmpPlayPositionMs = _stmt.getLong(_columnIndexOfPlayPositionMs)
          val _tmpDurationMs: Long
          _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = PlayHistoryRecordWithMeta(PlayHistoryRecordEntity(_tmpViewerKey,_tmpVideoId,_tmpPlayerCode,_tmpEpisodeName,_tmpEpisodeNum,_tmpPlayPositionMs,_tmpDurationMs,_tmpCreatedAt,_tmpUpdatedAt),if (_stmt.isNull(_columnIndexOfVideoTitle)) null else _stmt.getText(_columnIndexOfVideoTitle),if (_stmt.isNull(_columnIndexOfCoverUrl)) null else _stmt.getText(_columnIndexOfCoverUrl))
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same per-video "latest row" selection and ordering as getRecentVideoHistory, but with no LIMIT
   * and as a one-shot read-only call, so it returns one entry for every video in the history.
   */
  override suspend fun getAllRecentVideoHistory(): List<PlayHistoryRecordWithMeta> {
    val _sql: String = "SELECT h.*, d.title AS videoTitle, d.coverUrl AS coverUrl FROM play_history h LEFT JOIN video_detail d ON h.videoId = d.videoId WHERE h.rowid IN (\n        SELECT rowid FROM (\n            SELECT rowid,\n                   ROW_NUMBER() OVER (\n                       PARTITION BY videoId\n                       ORDER BY updatedAt DESC, createdAt DESC, rowid DESC\n                   ) as rn\n            FROM play_history\n        ) WHERE rn = 1\n    ) ORDER BY h.updatedAt DESC, h.createdAt DESC, h.rowid DESC"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfViewerKey: Int = getColumnIndexOrThrow(_stmt, "viewerKey")
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfPlayerCode: Int = getColumnIndexOrThrow(_stmt, "playerCode")
        val _columnIndexOfEpisodeName: Int = getColumnIndexOrThrow(_stmt, "episodeName")
        val _columnIndexOfEpisodeNum: Int = getColumnIndexOrThrow(_stmt, "episodeNum")
        val _columnIndexOfPlayPositionMs: Int = getColumnIndexOrThrow(_stmt, "playPositionMs")
        val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "durationMs")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfVideoTitle: Int = getColumnIndexOrThrow(_stmt, "videoTitle")
        val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_stmt, "coverUrl")
        val _result: MutableList<PlayHistoryRecordWithMeta> = mutableListOf()
        // Rows arrive already sorted newest first by the SQL, and the list keeps that order.
        while (_stmt.step()) {
          val _item: PlayHistoryRecordWithMeta
          val _tmpViewerKey: String
          _tmpViewerKey = _stmt.getText(_columnIndexOfViewerKey)
          val _tmpVideoId: Long
          _tmpVideoId = _stmt.getLong(_columnIndexOfVideoId)
          val _tmpPlayerCode: String
          _tmpPlayerCode = _stmt.getText(_columnIndexOfPlayerCode)
          val _tmpEpisodeName: String
          _tmpEpisodeName = _stmt.getText(_columnIndexOfEpisodeName)
          val _tmpEpisodeNum: Int
          _tmpEpisodeNum = _stmt.getLong(_columnIndexOfEpisodeNum).toInt()
          val _tmpPlayPositionMs: Long
          _tmpPlayPositionMs = _stmt.getLong(_columnIndexOfPlayPositionMs)
          val _tmpDurationMs: Long
          _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = PlayHistoryRecordWithMeta(PlayHistoryRecordEntity(_tmpViewerKey,_tmpVideoId,_tmpPlayerCode,_tmpEpisodeName,_tmpEpisodeNum,_tmpPlayPositionMs,_tmpDurationMs,_tmpCreatedAt,_tmpUpdatedAt),if (_stmt.isNull(_columnIndexOfVideoTitle)) null else _stmt.getText(_columnIndexOfVideoTitle),if (_stmt.isNull(_columnIndexOfCoverUrl)) null else _stmt.getText(_columnIndexOfCoverUrl))
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists each video that has at least one history row, without duplicates and in no fixed order.
   */
  override suspend fun listAllVideoIds(): List<Long> {
    val _sql: String = "SELECT DISTINCT videoId FROM play_history"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item: Long
          // The single selected column is read by position.
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every history row of the video, for all viewers and episodes; the tombstone table is
   * not touched here.
   */
  override suspend fun deleteByVideo(videoId: Long) {
    val _sql: String = "DELETE FROM play_history WHERE videoId = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, videoId)
        // One step executes the DELETE; deleting a video with no rows is a no-op.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Ranks videos by their newest updatedAt and deletes every row of any video outside the top 100.
   * Example: with 101 videos, the one whose latest row is oldest loses all its rows. Videos tied
   * at the cutoff are not ordered further, so which of them survive is not fixed by the query.
   */
  override suspend fun cleanExcessVideos() {
    val _sql: String = """
        DELETE FROM play_history
        WHERE videoId NOT IN (
            SELECT videoId FROM (
                SELECT videoId, MAX(updatedAt) as maxTime
                FROM play_history
                GROUP BY videoId
                ORDER BY maxTime DESC
                LIMIT 100
            )
        )
    """
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The whole trim happens in this one statement inside a write transaction, so readers
        // never see a half-trimmed table.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Keeps the 5 most recently updated rows of each video and deletes the rest. Example: a video
   * with 7 rows loses its 2 oldest. Rank 1 always holds the video's maximum updatedAt and always
   * survives, so this trim never changes which videos cleanExcessVideos keeps, and the two
   * cleanups can run in either order.
   */
  override suspend fun cleanExcessEpisodesPerVideo() {
    val _sql: String = """
        DELETE FROM play_history
        WHERE rowid NOT IN (
            SELECT rowid FROM (
                SELECT rowid, videoId,
                       ROW_NUMBER() OVER (PARTITION BY videoId ORDER BY updatedAt DESC) as rn
                FROM play_history
            ) WHERE rn <= 5
        )
    """
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Executes the window-function delete in a single step within the write transaction.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * getRequiredConverters returns an empty list because every column is read and written directly
   * as SQLite text or integer, with no type converter involved.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
