/*
 * Stores and reads video download records through Room, over a `video_task` table, a `video_part`
 * table linked to it by `vid`, and two media snapshot export tables. Writes go through prebuilt
 * insert and delete adapters or hand-bound UPDATE and DELETE statements, each run by
 * `performSuspending` as a non-read-only, transactional call. Reads run as read-only calls that
 * map each result row into `VideoTaskEntity`, `VideoPartEntity` or a projection type.
 * `observeAllTasks` returns a Flow that queries again when either video table changes, and joins
 * each task to its parts in one batched lookup through `fetchPartRelationship`. Two methods wrap
 * the interface's own default logic in a single transaction so its steps commit or roll back
 * together.
 */
package com.yy.myuko.business.videodownload.persistence

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * Implements `VideoDownloadDao` against one `RoomDatabase`; every method gets its connection from
 * that database, so callers never handle connections or statements themselves. Each statement is
 * prepared, bound, stepped and closed inside one call, and nothing is cached between calls except
 * the six adapters built in `init`.
 */
@Suppress("UNCHECKED_CAST")
public class VideoDownloadDao_Impl(
  __db: RoomDatabase,
) : VideoDownloadDao {
  /**
   * The database every query, flow and transaction in this class runs against; it is set once in
   * `init` and shared by all methods.
   */
  private val __db: RoomDatabase

  /**
   * Upserting writer for `video_task`: on a clash with an existing row's key it replaces the whole
   * row, so every column comes from the new entity.
   */
  private val __insertAdapterOfVideoTaskEntity: EntityInsertAdapter<VideoTaskEntity>

  /**
   * Same columns as the replacing task writer, but a clashing row is left as it is and the new
   * entity is dropped.
   */
  private val __insertAdapterOfVideoTaskEntity_1: EntityInsertAdapter<VideoTaskEntity>

  /**
   * Upserting writer for `video_part`, used by `insertPart`; it replaces a clashing row in full.
   */
  private val __insertAdapterOfVideoPartEntity: EntityInsertAdapter<VideoPartEntity>

  /**
   * Non-replacing writer for `video_part`, used by `insertPartIgnore`; a clashing row is kept and
   * the new one is skipped.
   */
  private val __insertAdapterOfVideoPartEntity_1: EntityInsertAdapter<VideoPartEntity>

  /**
   * Deletes one `video_task` row matched by the entity's `vid` only; no other field of the passed
   * entity is read.
   */
  private val __deleteAdapterOfVideoTaskEntity: EntityDeleteOrUpdateAdapter<VideoTaskEntity>

  /**
   * Deletes one `video_part` row matched by the entity's `id` only.
   */
  private val __deleteAdapterOfVideoPartEntity: EntityDeleteOrUpdateAdapter<VideoPartEntity>

  /**
   * Builds every adapter up front so that each write reuses the same SQL text and binding code. In
   * each `bind`, the index of every bound value has to match the position of its column in the
   * adapter's INSERT or DELETE text.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfVideoTaskEntity = object : EntityInsertAdapter<VideoTaskEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `video_task` (`vid`,`coverUrl`,`coverLocalPath`,`createdAt`,`lastAccessedAt`,`totalSizeBytes`,`legacyVid`,`localOnly`) VALUES (?,?,?,?,?,?,?,?)"

      // Binds the eight task fields in the same order as the column list above, starting at index
      // 1. `coverLocalPath` and `legacyVid` are nullable and get an explicit SQL NULL; the other
      // fields are non-null and are bound directly.
      protected override fun bind(statement: SQLiteStatement, entity: VideoTaskEntity) {
        statement.bindLong(1, entity.vid)
        statement.bindText(2, entity.coverUrl)
        val _tmpCoverLocalPath: String? = entity.coverLocalPath
        if (_tmpCoverLocalPath == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCoverLocalPath)
        }
        statement.bindLong(4, entity.createdAt)
        statement.bindLong(5, entity.lastAccessedAt)
        statement.bindLong(6, entity.totalSizeBytes)
        val _tmpLegacyVid: Long? = entity.legacyVid
        if (_tmpLegacyVid == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpLegacyVid)
        }
        // SQLite has no boolean type, so `localOnly` is stored as 1 or 0. The readers below turn
        // any nonzero value back into true.
        val _tmp: Int = if (entity.localOnly) 1 else 0
        statement.bindLong(8, _tmp.toLong())
      }
    }
    this.__insertAdapterOfVideoTaskEntity_1 = object : EntityInsertAdapter<VideoTaskEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `video_task` (`vid`,`coverUrl`,`coverLocalPath`,`createdAt`,`lastAccessedAt`,`totalSizeBytes`,`legacyVid`,`localOnly`) VALUES (?,?,?,?,?,?,?,?)"

      // Binds exactly the same values as the replacing task writer; the two adapters differ only
      // in the conflict clause of their SQL.
      protected override fun bind(statement: SQLiteStatement, entity: VideoTaskEntity) {
        statement.bindLong(1, entity.vid)
        statement.bindText(2, entity.coverUrl)
        val _tmpCoverLocalPath: String? = entity.coverLocalPath
        if (_tmpCoverLocalPath == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCoverLocalPath)
        }
        statement.bindLong(4, entity.createdAt)
        statement.bindLong(5, entity.lastAccessedAt)
        statement.bindLong(6, entity.totalSizeBytes)
        val _tmpLegacyVid: Long? = entity.legacyVid
        if (_tmpLegacyVid == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpLegacyVid)
        }
        val _tmp: Int = if (entity.localOnly) 1 else 0
        statement.bindLong(8, _tmp.toLong())
      }
    }
    this.__insertAdapterOfVideoPartEntity = object : EntityInsertAdapter<VideoPartEntity>() {
      // `nullif(?, 0)` turns a bound id of 0 into NULL. A part whose `id` is still 0 is therefore
      // written without a literal key, so SQLite can assign one when `id` is the table's integer
      // rowid key, while a nonzero id is written as it is.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `video_part` (`id`,`vid`,`playerCode`,`sourceUrl`,`localPath`,`protocolType`,`mediaFileExt`,`status`,`progress`,`downloadedBytes`,`totalBytes`,`hlsSegmentIndex`,`hlsSegmentCount`,`retryCount`,`errorMessage`,`updatedAt`,`quality`,`episodeNum`,`headersJson`,`sourceFingerprint`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds the twenty part fields in column order. The five nullable text fields get an
      // explicit NULL. The Int fields are widened to Long, and `progress` is widened from Float to
      // Double, because the statement only has long and double binders.
      protected override fun bind(statement: SQLiteStatement, entity: VideoPartEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.vid)
        statement.bindText(3, entity.playerCode)
        statement.bindText(4, entity.sourceUrl)
        statement.bindText(5, entity.localPath)
        val _tmpProtocolType: String? = entity.protocolType
        if (_tmpProtocolType == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpProtocolType)
        }
        val _tmpMediaFileExt: String? = entity.mediaFileExt
        if (_tmpMediaFileExt == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpMediaFileExt)
        }
        statement.bindText(8, entity.status)
        // The Float is stored as a REAL double. Reading it back narrows it to Float again, so the
        // value round-trips unchanged.
        statement.bindDouble(9, entity.progress.toDouble())
        statement.bindLong(10, entity.downloadedBytes)
        statement.bindLong(11, entity.totalBytes)
        statement.bindLong(12, entity.hlsSegmentIndex.toLong())
        statement.bindLong(13, entity.hlsSegmentCount.toLong())
        statement.bindLong(14, entity.retryCount.toLong())
        val _tmpErrorMessage: String? = entity.errorMessage
        if (_tmpErrorMessage == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpErrorMessage)
        }
        statement.bindLong(16, entity.updatedAt)
        statement.bindText(17, entity.quality)
        statement.bindLong(18, entity.episodeNum.toLong())
        val _tmpHeadersJson: String? = entity.headersJson
        if (_tmpHeadersJson == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpHeadersJson)
        }
        val _tmpSourceFingerprint: String? = entity.sourceFingerprint
        if (_tmpSourceFingerprint == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpSourceFingerprint)
        }
      }
    }
    this.__insertAdapterOfVideoPartEntity_1 = object : EntityInsertAdapter<VideoPartEntity>() {
      // Same columns and the same `nullif(?, 0)` handling of an unsaved id as the replacing part
      // writer; only the conflict clause differs.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `video_part` (`id`,`vid`,`playerCode`,`sourceUrl`,`localPath`,`protocolType`,`mediaFileExt`,`status`,`progress`,`downloadedBytes`,`totalBytes`,`hlsSegmentIndex`,`hlsSegmentCount`,`retryCount`,`errorMessage`,`updatedAt`,`quality`,`episodeNum`,`headersJson`,`sourceFingerprint`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds identically to the replacing part writer; keep the two in step when columns change.
      protected override fun bind(statement: SQLiteStatement, entity: VideoPartEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.vid)
        statement.bindText(3, entity.playerCode)
        statement.bindText(4, entity.sourceUrl)
        statement.bindText(5, entity.localPath)
        val _tmpProtocolType: String? = entity.protocolType
        if (_tmpProtocolType == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpProtocolType)
        }
        val _tmpMediaFileExt: String? = entity.mediaFileExt
        if (_tmpMediaFileExt == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpMediaFileExt)
        }
        statement.bindText(8, entity.status)
        statement.bindDouble(9, entity.progress.toDouble())
        statement.bindLong(10, entity.downloadedBytes)
        statement.bindLong(11, entity.totalBytes)
        statement.bindLong(12, entity.hlsSegmentIndex.toLong())
        statement.bindLong(13, entity.hlsSegmentCount.toLong())
        statement.bindLong(14, entity.retryCount.toLong())
        val _tmpErrorMessage: String? = entity.errorMessage
        if (_tmpErrorMessage == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpErrorMessage)
        }
        statement.bindLong(16, entity.updatedAt)
        statement.bindText(17, entity.quality)
        statement.bindLong(18, entity.episodeNum.toLong())
        val _tmpHeadersJson: String? = entity.headersJson
        if (_tmpHeadersJson == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpHeadersJson)
        }
        val _tmpSourceFingerprint: String? = entity.sourceFingerprint
        if (_tmpSourceFingerprint == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpSourceFingerprint)
        }
      }
    }
    this.__deleteAdapterOfVideoTaskEntity = object : EntityDeleteOrUpdateAdapter<VideoTaskEntity>() {
      // Only the key column is bound, so a stale entity with outdated fields still deletes the row
      // that has its `vid`. If no row has that `vid`, nothing is deleted and no error is raised.
      protected override fun createQuery(): String = "DELETE FROM `video_task` WHERE `vid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: VideoTaskEntity) {
        statement.bindLong(1, entity.vid)
      }
    }
    this.__deleteAdapterOfVideoPartEntity = object : EntityDeleteOrUpdateAdapter<VideoPartEntity>() {
      // Matches on `id` alone; a part whose `id` is still 0 matches a row only if one has id 0.
      protected override fun createQuery(): String = "DELETE FROM `video_part` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: VideoPartEntity) {
        statement.bindLong(1, entity.id)
      }
    }
  }

  /**
   * Runs as a write inside a transaction: `false` means not read-only and `true` means
   * transactional. Because the adapter uses INSERT OR REPLACE, calling this again with the same
   * `vid` overwrites the whole stored task, including `createdAt`.
   */
  public override suspend fun insertTask(task: VideoTaskEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVideoTaskEntity.insert(_connection, task)
  }

  /**
   * Keeps an existing task untouched. For example, if `vid` 42 is already stored, a second insert
   * with different cover fields changes nothing, and the call still returns normally.
   */
  public override suspend fun insertTaskIgnore(task: VideoTaskEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVideoTaskEntity_1.insert(_connection, task)
  }

  /**
   * Returns the rowid of the written row. For a part passed with `id` 0, this is the
   * database-assigned id that callers must keep to address the part in the update methods below.
   */
  public override suspend fun insertPart(part: VideoPartEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVideoPartEntity.insertAndReturnId(_connection, part)
  }

  /**
   * When a clashing row already exists, nothing is inserted, and Room's `insertAndReturnId` then
   * reports -1 rather than the existing row's id. Callers can use that value to tell a skipped
   * insert from a new one.
   */
  public override suspend fun insertPartIgnore(part: VideoPartEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVideoPartEntity_1.insertAndReturnId(_connection, part)
  }

  /**
   * Delegates to the delete adapter, whose `handle` binds the entity's `vid` and runs the DELETE
   * inside a write transaction.
   */
  public override suspend fun deleteTask(task: VideoTaskEntity) {
    performSuspending(__db, false, true) { _connection -> __deleteAdapterOfVideoTaskEntity.handle(_connection, task) }
  }

  /**
   * Removes the part row with the entity's `id`; the parent task row is not touched.
   */
  public override suspend fun deletePart(part: VideoPartEntity) {
    performSuspending(__db, false, true) { _connection -> __deleteAdapterOfVideoPartEntity.handle(_connection, part) }
  }

  /**
   * Runs the interface's own default body inside one database transaction. Every DAO call that
   * body makes therefore commits together, or rolls back together if it throws.
   */
  public override suspend fun clearMediaSnapshotExport(): Unit = performInTransactionSuspending(__db) {
    super@VideoDownloadDao_Impl.clearMediaSnapshotExport()
  }

  /**
   * Runs the interface's default replacement logic for the given `legacyVid` and new task inside
   * one transaction. If any step fails, all of its changes are rolled back, so no half-replaced
   * task is left behind.
   */
  public override suspend fun replaceLegacyTask(legacyVid: Long, task: VideoTaskEntity): Unit =
      performInTransactionSuspending(__db) {
    super@VideoDownloadDao_Impl.replaceLegacyTask(legacyVid, task)
  }

  /**
   * Deletes by key alone, without needing a loaded entity; one `step()` executes the DELETE, and a
   * missing `vid` simply affects no rows.
   */
  public override suspend fun deleteTaskByVid(vid: Long) {
    val _sql: String = "DELETE FROM video_task WHERE vid = ?"
    // The SQL text is built outside the lambda, while preparing, binding and stepping happen on
    // the connection handed in. The `finally` block closes the statement even when a bind or step
    // throws.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, vid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the whole export part table with no WHERE clause; other tables are untouched.
   */
  public override suspend fun deleteAllMediaSnapshotExportParts() {
    val _sql: String = "DELETE FROM media_snapshot_export_part"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the whole export task table; pairing it with the parts clear is left to the caller or
   * to `clearMediaSnapshotExport`.
   */
  public override suspend fun deleteAllMediaSnapshotExportTasks() {
    val _sql: String = "DELETE FROM media_snapshot_export_task"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites `totalSizeBytes` with the given value rather than adding to it. Note that the
   * parameter order is size first and vid second, matching the placeholder order.
   */
  public override suspend fun updateTaskSize(
    size: Long,
    vid: Long,
  ) {
    val _sql: String = "UPDATE video_task SET totalSizeBytes = ? WHERE vid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, size)
        _argIndex = 2
        _stmt.bindLong(_argIndex, vid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets `lastAccessedAt` to the given timestamp. `observeAllTasks` orders by this column, so each
   * call can move the task within the list it emits.
   */
  public override suspend fun updateLastAccessed(
    ts: Long,
    vid: Long,
  ) {
    val _sql: String = "UPDATE video_task SET lastAccessedAt = ? WHERE vid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, ts)
        _argIndex = 2
        _stmt.bindLong(_argIndex, vid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes status and `updatedAt` together so the timestamp always reflects the last status
   * change. The status is free text, and nothing here checks it against the values used elsewhere,
   * such as 'FAILED', 'QUEUED' or 'COMPLETED'.
   */
  public override suspend fun updateStatus(
    partId: Long,
    status: String,
    updatedAt: Long,
  ) {
    val _sql: String = "UPDATE video_part SET status = ?, updatedAt = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, status)
        _argIndex = 2
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 3
        _stmt.bindLong(_argIndex, partId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Records one progress checkpoint in a single UPDATE, so the stored progress, byte counts and
   * HLS segment index always come from the same moment. Other columns, such as status, retryCount
   * and hlsSegmentCount, are left as they are.
   */
  public override suspend fun updateProgress(
    partId: Long,
    progress: Float,
    downloadedBytes: Long,
    totalBytes: Long,
    hlsSegmentIndex: Int,
    updatedAt: Long,
  ) {
    val _sql: String =
        "UPDATE video_part SET progress = ?, downloadedBytes = ?, totalBytes = ?, hlsSegmentIndex = ?, updatedAt = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bind indices run from 1 to 6 in the order of the SET list and then the WHERE clause;
        // `partId` must stay last.
        _stmt.bindDouble(_argIndex, progress.toDouble())
        _argIndex = 2
        _stmt.bindLong(_argIndex, downloadedBytes)
        _argIndex = 3
        _stmt.bindLong(_argIndex, totalBytes)
        _argIndex = 4
        _stmt.bindLong(_argIndex, hlsSegmentIndex.toLong())
        _argIndex = 5
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 6
        _stmt.bindLong(_argIndex, partId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Records what inspecting the source found, in one UPDATE. Unlike `updateProtocolInfo`, it also
   * stores `sourceFingerprint`, and a null argument clears the matching column rather than leaving
   * it as it was.
   */
  public override suspend fun updateSourceInspection(
    partId: Long,
    sourceFingerprint: String?,
    protocolType: String?,
    mediaFileExt: String?,
    hlsSegmentCount: Int,
    updatedAt: Long,
  ) {
    // The multi-line SQL keeps the line breaks and indentation inside the string; SQLite ignores
    // that whitespace.
    val _sql: String =
        "\n        UPDATE video_part\n        SET sourceFingerprint = ?,\n            protocolType = ?,\n            mediaFileExt = ?,\n            hlsSegmentCount = ?,\n            updatedAt = ?\n        WHERE id = ?\n        "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (sourceFingerprint == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, sourceFingerprint)
        }
        _argIndex = 2
        if (protocolType == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, protocolType)
        }
        _argIndex = 3
        if (mediaFileExt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, mediaFileExt)
        }
        _argIndex = 4
        _stmt.bindLong(_argIndex, hlsSegmentCount.toLong())
        _argIndex = 5
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 6
        _stmt.bindLong(_argIndex, partId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same as `updateSourceInspection` minus the fingerprint. A null `protocolType` or
   * `mediaFileExt` clears the stored value, and `sourceFingerprint` keeps its current value.
   */
  public override suspend fun updateProtocolInfo(
    partId: Long,
    protocolType: String?,
    mediaFileExt: String?,
    hlsSegmentCount: Int,
    updatedAt: Long,
  ) {
    val _sql: String =
        "UPDATE video_part SET protocolType = ?, mediaFileExt = ?, hlsSegmentCount = ?, updatedAt = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (protocolType == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, protocolType)
        }
        _argIndex = 2
        if (mediaFileExt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, mediaFileExt)
        }
        _argIndex = 3
        _stmt.bindLong(_argIndex, hlsSegmentCount.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 5
        _stmt.bindLong(_argIndex, partId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Marks a part as failed in one statement: the status literal, error text, retry counter and
   * timestamp all change together, so no reader can see a half-written failure.
   */
  public override suspend fun updateFailure(
    partId: Long,
    errorMessage: String?,
    updatedAt: Long,
  ) {
    // `retryCount = retryCount + 1` increments inside SQLite, so the caller does not have to read
    // the value first. For example, a part with retryCount 2 ends at 3 after this call.
    // `prepareRetryFromBeginning` is the only method here that resets it to 0.
    val _sql: String =
        "UPDATE video_part SET status = 'FAILED', errorMessage = ?, retryCount = retryCount + 1, updatedAt = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (errorMessage == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, errorMessage)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 3
        _stmt.bindLong(_argIndex, partId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Resets a part for a fresh download from its new source. The status becomes 'QUEUED'; progress,
   * byte counts, segment index, segment count and retryCount all become 0; and the protocol type,
   * file extension and error are cleared. For example, a part at progress 0.6 with 3 retries ends
   * at 0 with 0 retries. `localPath`, `quality` and `episodeNum` are kept.
   */
  public override suspend fun prepareRetryFromBeginning(
    partId: Long,
    sourceUrl: String,
    headersJson: String?,
    sourceFingerprint: String?,
    updatedAt: Long,
  ) {
    // Only five values are bound; every other column is reset by literals inside the SQL.
    val _sql: String =
        "\n        UPDATE video_part\n        SET sourceUrl = ?,\n            headersJson = ?,\n            sourceFingerprint = ?,\n            protocolType = NULL,\n            mediaFileExt = NULL,\n            status = 'QUEUED',\n            progress = 0,\n            downloadedBytes = 0,\n            totalBytes = 0,\n            hlsSegmentIndex = 0,\n            hlsSegmentCount = 0,\n            retryCount = 0,\n            errorMessage = NULL,\n            updatedAt = ?\n        WHERE id = ?\n        "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sourceUrl)
        _argIndex = 2
        if (headersJson == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, headersJson)
        }
        _argIndex = 3
        if (sourceFingerprint == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, sourceFingerprint)
        }
        _argIndex = 4
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 5
        _stmt.bindLong(_argIndex, partId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Requeues a part while keeping its stored progress, `downloadedBytes`, `totalBytes`,
   * `hlsSegmentIndex` and `retryCount`, so a download can pick up from the last checkpoint.
   * Fingerprint and protocol type are non-null here, unlike in `prepareRetryFromBeginning`, and
   * are always overwritten.
   */
  public override suspend fun prepareRetryPreservingCheckpoint(
    partId: Long,
    sourceUrl: String,
    headersJson: String?,
    sourceFingerprint: String,
    protocolType: String,
    mediaFileExt: String?,
    hlsSegmentCount: Int,
    updatedAt: Long,
  ) {
    val _sql: String =
        "\n        UPDATE video_part\n        SET sourceUrl = ?,\n            headersJson = ?,\n            sourceFingerprint = ?,\n            protocolType = ?,\n            mediaFileExt = ?,\n            hlsSegmentCount = ?,\n            status = 'QUEUED',\n            errorMessage = NULL,\n            updatedAt = ?\n        WHERE id = ?\n        "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Eight bind indices follow the SET list and then the WHERE clause; `mediaFileExt` and
        // `headersJson` are the only values that may be written as NULL.
        _stmt.bindText(_argIndex, sourceUrl)
        _argIndex = 2
        if (headersJson == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, headersJson)
        }
        _argIndex = 3
        _stmt.bindText(_argIndex, sourceFingerprint)
        _argIndex = 4
        _stmt.bindText(_argIndex, protocolType)
        _argIndex = 5
        if (mediaFileExt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, mediaFileExt)
        }
        _argIndex = 6
        _stmt.bindLong(_argIndex, hlsSegmentCount.toLong())
        _argIndex = 7
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 8
        _stmt.bindLong(_argIndex, partId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Produces a Flow of every task with its parts, newest `lastAccessedAt` first. The parts come
   * from a second, batched query rather than a join.
   */
  public override fun observeAllTasks(): Flow<List<VideoTaskWithParts>> {
    val _sql: String = "SELECT * FROM video_task ORDER BY lastAccessedAt DESC"
    // The table array makes the Flow run the whole block again whenever `video_part` or
    // `video_task` changes, so part progress updates also produce a new list. `true` runs each
    // query pass in a transaction, so the tasks and the parts fetched for them come from the same
    // snapshot.
    return createFlow(__db, true, arrayOf("video_part", "video_task")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfVid: Int = getColumnIndexOrThrow(_stmt, "vid")
        val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_stmt, "coverUrl")
        val _columnIndexOfCoverLocalPath: Int = getColumnIndexOrThrow(_stmt, "coverLocalPath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfLastAccessedAt: Int = getColumnIndexOrThrow(_stmt, "lastAccessedAt")
        val _columnIndexOfTotalSizeBytes: Int = getColumnIndexOrThrow(_stmt, "totalSizeBytes")
        val _columnIndexOfLegacyVid: Int = getColumnIndexOrThrow(_stmt, "legacyVid")
        val _columnIndexOfLocalOnly: Int = getColumnIndexOrThrow(_stmt, "localOnly")
        // Maps each task's `vid` to the list that will hold its parts; `LongSparseArray` keeps the
        // keys sorted, and these keys are later bound into the IN list.
        val _collectionPart: LongSparseArray<MutableList<VideoPartEntity>> = LongSparseArray<MutableList<VideoPartEntity>>()
        // The first pass over the task rows only collects keys. `containsKey` gives a `vid` seen
        // twice a single shared list instead of replacing it.
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfVid)
          if (!_collectionPart.containsKey(_key)) {
            _collectionPart.put(_key, mutableListOf<VideoPartEntity>())
          }
        }
        // Rewinds the same statement so the second pass can read the task rows again without
        // preparing a new query.
        _stmt.reset()
        // Fills every list in the map with that task's parts; a task with no parts keeps an empty
        // list.
        fetchPartRelationship(_connection, _collectionPart)
        val _result: MutableList<VideoTaskWithParts> = mutableListOf<VideoTaskWithParts>()
        // The second pass builds one entity per task row and pairs it with the list filled above,
        // keeping the `lastAccessedAt DESC` order of the task query.
        while (_stmt.step()) {
          val _item: VideoTaskEntity
          val _tmpVid: Long
          _tmpVid = _stmt.getLong(_columnIndexOfVid)
          val _tmpCoverUrl: String
          _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl)
          val _tmpCoverLocalPath: String?
          if (_stmt.isNull(_columnIndexOfCoverLocalPath)) {
            _tmpCoverLocalPath = null
          } else {
            _tmpCoverLocalPath = _stmt.getText(_columnIndexOfCoverLocalPath)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpLastAccessedAt: Long
          _tmpLastAccessedAt = _stmt.getLong(_columnIndexOfLastAccessedAt)
          val _tmpTotalSizeBytes: Long
          _tmpTotalSizeBytes = _stmt.getLong(_columnIndexOfTotalSizeBytes)
          val _tmpLegacyVid: Long?
          if (_stmt.isNull(_columnIndexOfLegacyVid)) {
            _tmpLegacyVid = null
          } else {
            _tmpLegacyVid = _stmt.getLong(_columnIndexOfLegacyVid)
          }
          val _tmpLocalOnly: Boolean
          val _tmp: Int
          // Any nonzero stored value reads as true; only 0 means false.
          _tmp = _stmt.getLong(_columnIndexOfLocalOnly).toInt()
          _tmpLocalOnly = _tmp != 0
          _item =
              VideoTaskEntity(_tmpVid,_tmpCoverUrl,_tmpCoverLocalPath,_tmpCreatedAt,_tmpLastAccessedAt,_tmpTotalSizeBytes,_tmpLegacyVid,_tmpLocalOnly)
          // Every `vid` read here was put into the map during the first pass, so the lookup finds
          // a list; the exception only guards the nullable return type.
          val _tmpPartsCollection: MutableList<VideoPartEntity> = _collectionPart.get(_stmt.getLong(_columnIndexOfVid))
              ?: throw IllegalStateException("Required value was null.")
          _result.add(VideoTaskWithParts(_item,_tmpPartsCollection))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the task with this `vid`, or null when no row matches.
   */
  public override suspend fun getTask(vid: Long): VideoTaskEntity? {
    val _sql: String = "SELECT * FROM video_task WHERE vid = ?"
    // `true, false` opens a read-only call with no transaction, the pattern every single-query
    // read below uses.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, vid)
        // Column positions are looked up by name because `SELECT *` returns the table's own column
        // order. A missing column throws instead of reading the wrong field.
        val _columnIndexOfVid: Int = getColumnIndexOrThrow(_stmt, "vid")
        val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_stmt, "coverUrl")
        val _columnIndexOfCoverLocalPath: Int = getColumnIndexOrThrow(_stmt, "coverLocalPath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfLastAccessedAt: Int = getColumnIndexOrThrow(_stmt, "lastAccessedAt")
        val _columnIndexOfTotalSizeBytes: Int = getColumnIndexOrThrow(_stmt, "totalSizeBytes")
        val _columnIndexOfLegacyVid: Int = getColumnIndexOrThrow(_stmt, "legacyVid")
        val _columnIndexOfLocalOnly: Int = getColumnIndexOrThrow(_stmt, "localOnly")
        val _result: VideoTaskEntity?
        if (_stmt.step()) {
          val _tmpVid: Long
          _tmpVid = _stmt.getLong(_columnIndexOfVid)
          val _tmpCoverUrl: String
          _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl)
          val _tmpCoverLocalPath: String?
          if (_stmt.isNull(_columnIndexOfCoverLocalPath)) {
            _tmpCoverLocalPath = null
          } else {
            _tmpCoverLocalPath = _stmt.getText(_columnIndexOfCoverLocalPath)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpLastAccessedAt: Long
          _tmpLastAccessedAt = _stmt.getLong(_columnIndexOfLastAccessedAt)
          val _tmpTotalSizeBytes: Long
          _tmpTotalSizeBytes = _stmt.getLong(_columnIndexOfTotalSizeBytes)
          val _tmpLegacyVid: Long?
          if (_stmt.isNull(_columnIndexOfLegacyVid)) {
            _tmpLegacyVid = null
          } else {
            _tmpLegacyVid = _stmt.getLong(_columnIndexOfLegacyVid)
          }
          val _tmpLocalOnly: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfLocalOnly).toInt()
          _tmpLocalOnly = _tmp != 0
          _result =
              VideoTaskEntity(_tmpVid,_tmpCoverUrl,_tmpCoverLocalPath,_tmpCreatedAt,_tmpLastAccessedAt,_tmpTotalSizeBytes,_tmpLegacyVid,_tmpLocalOnly)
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
   * Returns the parts of one task in whatever order SQLite yields, since there is no ORDER BY; an
   * unknown `vid` gives an empty list, not null.
   */
  public override suspend fun getPartsForTask(vid: Long): List<VideoPartEntity> {
    val _sql: String = "SELECT * FROM video_part WHERE vid = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, vid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfVid: Int = getColumnIndexOrThrow(_stmt, "vid")
        val _columnIndexOfPlayerCode: Int = getColumnIndexOrThrow(_stmt, "playerCode")
        val _columnIndexOfSourceUrl: Int = getColumnIndexOrThrow(_stmt, "sourceUrl")
        val _columnIndexOfLocalPath: Int = getColumnIndexOrThrow(_stmt, "localPath")
        val _columnIndexOfProtocolType: Int = getColumnIndexOrThrow(_stmt, "protocolType")
        val _columnIndexOfMediaFileExt: Int = getColumnIndexOrThrow(_stmt, "mediaFileExt")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfDownloadedBytes: Int = getColumnIndexOrThrow(_stmt, "downloadedBytes")
        val _columnIndexOfTotalBytes: Int = getColumnIndexOrThrow(_stmt, "totalBytes")
        val _columnIndexOfHlsSegmentIndex: Int = getColumnIndexOrThrow(_stmt, "hlsSegmentIndex")
        val _columnIndexOfHlsSegmentCount: Int = getColumnIndexOrThrow(_stmt, "hlsSegmentCount")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retryCount")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfQuality: Int = getColumnIndexOrThrow(_stmt, "quality")
        val _columnIndexOfEpisodeNum: Int = getColumnIndexOrThrow(_stmt, "episodeNum")
        val _columnIndexOfHeadersJson: Int = getColumnIndexOrThrow(_stmt, "headersJson")
        val _columnIndexOfSourceFingerprint: Int = getColumnIndexOrThrow(_stmt,
            "sourceFingerprint")
        val _result: MutableList<VideoPartEntity> = mutableListOf<VideoPartEntity>()
        while (_stmt.step()) {
          val _item: VideoPartEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpVid: Long
          _tmpVid = _stmt.getLong(_columnIndexOfVid)
          val _tmpPlayerCode: String
          _tmpPlayerCode = _stmt.getText(_columnIndexOfPlayerCode)
          val _tmpSourceUrl: String
          _tmpSourceUrl = _stmt.getText(_columnIndexOfSourceUrl)
          val _tmpLocalPath: String
          _tmpLocalPath = _stmt.getText(_columnIndexOfLocalPath)
          val _tmpProtocolType: String?
          if (_stmt.isNull(_columnIndexOfProtocolType)) {
            _tmpProtocolType = null
          } else {
            _tmpProtocolType = _stmt.getText(_columnIndexOfProtocolType)
          }
          val _tmpMediaFileExt: String?
          if (_stmt.isNull(_columnIndexOfMediaFileExt)) {
            _tmpMediaFileExt = null
          } else {
            _tmpMediaFileExt = _stmt.getText(_columnIndexOfMediaFileExt)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpProgress: Float
          // The REAL column is narrowed back to Float, matching how `progress` was widened when it
          // was written.
          _tmpProgress = _stmt.getDouble(_columnIndexOfProgress).toFloat()
          val _tmpDownloadedBytes: Long
          _tmpDownloadedBytes = _stmt.getLong(_columnIndexOfDownloadedBytes)
          val _tmpTotalBytes: Long
          _tmpTotalBytes = _stmt.getLong(_columnIndexOfTotalBytes)
          val _tmpHlsSegmentIndex: Int
          // Integer columns come back as Long and are truncated with `toInt()`, so a stored value
          // beyond the Int range would wrap.
          _tmpHlsSegmentIndex = _stmt.getLong(_columnIndexOfHlsSegmentIndex).toInt()
          val _tmpHlsSegmentCount: Int
          _tmpHlsSegmentCount = _stmt.getLong(_columnIndexOfHlsSegmentCount).toInt()
          val _tmpRetryCount: Int
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpQuality: String
          _tmpQuality = _stmt.getText(_columnIndexOfQuality)
          val _tmpEpisodeNum: Int
          _tmpEpisodeNum = _stmt.getLong(_columnIndexOfEpisodeNum).toInt()
          val _tmpHeadersJson: String?
          if (_stmt.isNull(_columnIndexOfHeadersJson)) {
            _tmpHeadersJson = null
          } else {
            _tmpHeadersJson = _stmt.getText(_columnIndexOfHeadersJson)
          }
          val _tmpSourceFingerprint: String?
          if (_stmt.isNull(_columnIndexOfSourceFingerprint)) {
            _tmpSourceFingerprint = null
          } else {
            _tmpSourceFingerprint = _stmt.getText(_columnIndexOfSourceFingerprint)
          }
          _item =
              VideoPartEntity(_tmpId,_tmpVid,_tmpPlayerCode,_tmpSourceUrl,_tmpLocalPath,_tmpProtocolType,_tmpMediaFileExt,_tmpStatus,_tmpProgress,_tmpDownloadedBytes,_tmpTotalBytes,_tmpHlsSegmentIndex,_tmpHlsSegmentCount,_tmpRetryCount,_tmpErrorMessage,_tmpUpdatedAt,_tmpQuality,_tmpEpisodeNum,_tmpHeadersJson,_tmpSourceFingerprint)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks a part up by its row id; returns null when the id has no row, which includes an id of 0
   * for a part that was never stored.
   */
  public override suspend fun getPart(id: Long): VideoPartEntity? {
    val _sql: String = "SELECT * FROM video_part WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfVid: Int = getColumnIndexOrThrow(_stmt, "vid")
        val _columnIndexOfPlayerCode: Int = getColumnIndexOrThrow(_stmt, "playerCode")
        val _columnIndexOfSourceUrl: Int = getColumnIndexOrThrow(_stmt, "sourceUrl")
        val _columnIndexOfLocalPath: Int = getColumnIndexOrThrow(_stmt, "localPath")
        val _columnIndexOfProtocolType: Int = getColumnIndexOrThrow(_stmt, "protocolType")
        val _columnIndexOfMediaFileExt: Int = getColumnIndexOrThrow(_stmt, "mediaFileExt")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfDownloadedBytes: Int = getColumnIndexOrThrow(_stmt, "downloadedBytes")
        val _columnIndexOfTotalBytes: Int = getColumnIndexOrThrow(_stmt, "totalBytes")
        val _columnIndexOfHlsSegmentIndex: Int = getColumnIndexOrThrow(_stmt, "hlsSegmentIndex")
        val _columnIndexOfHlsSegmentCount: Int = getColumnIndexOrThrow(_stmt, "hlsSegmentCount")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retryCount")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfQuality: Int = getColumnIndexOrThrow(_stmt, "quality")
        val _columnIndexOfEpisodeNum: Int = getColumnIndexOrThrow(_stmt, "episodeNum")
        val _columnIndexOfHeadersJson: Int = getColumnIndexOrThrow(_stmt, "headersJson")
        val _columnIndexOfSourceFingerprint: Int = getColumnIndexOrThrow(_stmt,
            "sourceFingerprint")
        val _result: VideoPartEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpVid: Long
          _tmpVid = _stmt.getLong(_columnIndexOfVid)
          val _tmpPlayerCode: String
          _tmpPlayerCode = _stmt.getText(_columnIndexOfPlayerCode)
          val _tmpSourceUrl: String
          _tmpSourceUrl = _stmt.getText(_columnIndexOfSourceUrl)
          val _tmpLocalPath: String
          _tmpLocalPath = _stmt.getText(_columnIndexOfLocalPath)
          val _tmpProtocolType: String?
          if (_stmt.isNull(_columnIndexOfProtocolType)) {
            _tmpProtocolType = null
          } else {
            _tmpProtocolType = _stmt.getText(_columnIndexOfProtocolType)
          }
          val _tmpMediaFileExt: String?
          if (_stmt.isNull(_columnIndexOfMediaFileExt)) {
            _tmpMediaFileExt = null
          } else {
            _tmpMediaFileExt = _stmt.getText(_columnIndexOfMediaFileExt)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpProgress: Float
          _tmpProgress = _stmt.getDouble(_columnIndexOfProgress).toFloat()
          val _tmpDownloadedBytes: Long
          _tmpDownloadedBytes = _stmt.getLong(_columnIndexOfDownloadedBytes)
          val _tmpTotalBytes: Long
          _tmpTotalBytes = _stmt.getLong(_columnIndexOfTotalBytes)
          val _tmpHlsSegmentIndex: Int
          _tmpHlsSegmentIndex = _stmt.getLong(_columnIndexOfHlsSegmentIndex).toInt()
          val _tmpHlsSegmentCount: Int
          _tmpHlsSegmentCount = _stmt.getLong(_columnIndexOfHlsSegmentCount).toInt()
          val _tmpRetryCount: Int
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpQuality: String
          _tmpQuality = _stmt.getText(_columnIndexOfQuality)
          val _tmpEpisodeNum: Int
          _tmpEpisodeNum = _stmt.getLong(_columnIndexOfEpisodeNum).toInt()
          val _tmpHeadersJson: String?
          if (_stmt.isNull(_columnIndexOfHeadersJson)) {
            _tmpHeadersJson = null
          } else {
            _tmpHeadersJson = _stmt.getText(_columnIndexOfHeadersJson)
          }
          val _tmpSourceFingerprint: String?
          if (_stmt.isNull(_columnIndexOfSourceFingerprint)) {
            _tmpSourceFingerprint = null
          } else {
            _tmpSourceFingerprint = _stmt.getText(_columnIndexOfSourceFingerprint)
          }
          _result =
              VideoPartEntity(_tmpId,_tmpVid,_tmpPlayerCode,_tmpSourceUrl,_tmpLocalPath,_tmpProtocolType,_tmpMediaFileExt,_tmpStatus,_tmpProgress,_tmpDownloadedBytes,_tmpTotalBytes,_tmpHlsSegmentIndex,_tmpHlsSegmentCount,_tmpRetryCount,_tmpErrorMessage,_tmpUpdatedAt,_tmpQuality,_tmpEpisodeNum,_tmpHeadersJson,_tmpSourceFingerprint)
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
   * Lists parts whose status text is exactly 'COMPLETED'; the comparison is case-sensitive, so any
   * other spelling is left out.
   */
  public override suspend fun listCompletedParts(): List<VideoPartEntity> {
    val _sql: String = "SELECT * FROM video_part WHERE status = 'COMPLETED'"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfVid: Int = getColumnIndexOrThrow(_stmt, "vid")
        val _columnIndexOfPlayerCode: Int = getColumnIndexOrThrow(_stmt, "playerCode")
        val _columnIndexOfSourceUrl: Int = getColumnIndexOrThrow(_stmt, "sourceUrl")
        val _columnIndexOfLocalPath: Int = getColumnIndexOrThrow(_stmt, "localPath")
        val _columnIndexOfProtocolType: Int = getColumnIndexOrThrow(_stmt, "protocolType")
        val _columnIndexOfMediaFileExt: Int = getColumnIndexOrThrow(_stmt, "mediaFileExt")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfDownloadedBytes: Int = getColumnIndexOrThrow(_stmt, "downloadedBytes")
        val _columnIndexOfTotalBytes: Int = getColumnIndexOrThrow(_stmt, "totalBytes")
        val _columnIndexOfHlsSegmentIndex: Int = getColumnIndexOrThrow(_stmt, "hlsSegmentIndex")
        val _columnIndexOfHlsSegmentCount: Int = getColumnIndexOrThrow(_stmt, "hlsSegmentCount")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retryCount")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfQuality: Int = getColumnIndexOrThrow(_stmt, "quality")
        val _columnIndexOfEpisodeNum: Int = getColumnIndexOrThrow(_stmt, "episodeNum")
        val _columnIndexOfHeadersJson: Int = getColumnIndexOrThrow(_stmt, "headersJson")
        val _columnIndexOfSourceFingerprint: Int = getColumnIndexOrThrow(_stmt,
            "sourceFingerprint")
        val _result: MutableList<VideoPartEntity> = mutableListOf<VideoPartEntity>()
        while (_stmt.step()) {
          val _item: VideoPartEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpVid: Long
          _tmpVid = _stmt.getLong(_columnIndexOfVid)
          val _tmpPlayerCode: String
          _tmpPlayerCode = _stmt.getText(_columnIndexOfPlayerCode)
          val _tmpSourceUrl: String
          _tmpSourceUrl = _stmt.getText(_columnIndexOfSourceUrl)
          val _tmpLocalPath: String
          _tmpLocalPath = _stmt.getText(_columnIndexOfLocalPath)
          val _tmpProtocolType: String?
          if (_stmt.isNull(_columnIndexOfProtocolType)) {
            _tmpProtocolType = null
          } else {
            _tmpProtocolType = _stmt.getText(_columnIndexOfProtocolType)
          }
          val _tmpMediaFileExt: String?
          if (_stmt.isNull(_columnIndexOfMediaFileExt)) {
            _tmpMediaFileExt = null
          } else {
            _tmpMediaFileExt = _stmt.getText(_columnIndexOfMediaFileExt)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpProgress: Float
          _tmpProgress = _stmt.getDouble(_columnIndexOfProgress).toFloat()
          val _tmpDownloadedBytes: Long
          _tmpDownloadedBytes = _stmt.getLong(_columnIndexOfDownloadedBytes)
          val _tmpTotalBytes: Long
          _tmpTotalBytes = _stmt.getLong(_columnIndexOfTotalBytes)
          val _tmpHlsSegmentIndex: Int
          _tmpHlsSegmentIndex = _stmt.getLong(_columnIndexOfHlsSegmentIndex).toInt()
          val _tmpHlsSegmentCount: Int
          _tmpHlsSegmentCount = _stmt.getLong(_columnIndexOfHlsSegmentCount).toInt()
          val _tmpRetryCount: Int
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpQuality: String
          _tmpQuality = _stmt.getText(_columnIndexOfQuality)
          val _tmpEpisodeNum: Int
          _tmpEpisodeNum = _stmt.getLong(_columnIndexOfEpisodeNum).toInt()
          val _tmpHeadersJson: String?
          if (_stmt.isNull(_columnIndexOfHeadersJson)) {
            _tmpHeadersJson = null
          } else {
            _tmpHeadersJson = _stmt.getText(_columnIndexOfHeadersJson)
          }
          val _tmpSourceFingerprint: String?
          if (_stmt.isNull(_columnIndexOfSourceFingerprint)) {
            _tmpSourceFingerprint = null
          } else {
            _tmpSourceFingerprint = _stmt.getText(_columnIndexOfSourceFingerprint)
          }
          _item =
              VideoPartEntity(_tmpId,_tmpVid,_tmpPlayerCode,_tmpSourceUrl,_tmpLocalPath,_tmpProtocolType,_tmpMediaFileExt,_tmpStatus,_tmpProgress,_tmpDownloadedBytes,_tmpTotalBytes,_tmpHlsSegmentIndex,_tmpHlsSegmentCount,_tmpRetryCount,_tmpErrorMessage,_tmpUpdatedAt,_tmpQuality,_tmpEpisodeNum,_tmpHeadersJson,_tmpSourceFingerprint)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the `localPath` of every part, complete or not, with duplicates kept if two parts
   * share a path.
   */
  public override suspend fun listAllLocalPaths(): List<String> {
    val _sql: String = "SELECT localPath FROM video_part"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.step()) {
          val _item: String
          // Column 0 is the only column the query selects.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every task key, with no ordering, from a single-column query read at index 0.
   */
  public override suspend fun listAllTaskVids(): List<Long> {
    val _sql: String = "SELECT vid FROM video_task"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<Long> = mutableListOf<Long>()
        while (_stmt.step()) {
          val _item: Long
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
   * Pairs each stored `legacyVid` with the `vid` of the task it points to.
   */
  public override suspend fun listMappedLegacyVids(): List<LegacyVidProjection> {
    // Rows with no legacy id, and rows whose `localOnly` flag is set, are left out; `localOnly =
    // 0` matches the 0 that the task writers bind for false.
    val _sql: String = "SELECT legacyVid, vid FROM video_task WHERE legacyVid IS NOT NULL AND localOnly = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<LegacyVidProjection> = mutableListOf<LegacyVidProjection>()
        while (_stmt.step()) {
          val _item: LegacyVidProjection
          val _tmpLegacyVid: Long
          // Read by position: index 0 is `legacyVid` and index 1 is `vid`, in the order of the
          // SELECT list, which is the reverse of the task table's column order.
          _tmpLegacyVid = _stmt.getLong(0)
          val _tmpVid: Long
          _tmpVid = _stmt.getLong(1)
          _item = LegacyVidProjection(_tmpLegacyVid,_tmpVid)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the whole export part table with no filter or ordering; every one of its five columns is
   * read as non-null.
   */
  public override suspend fun listMediaSnapshotExportParts(): List<MediaSnapshotExportPartEntity> {
    val _sql: String = "SELECT * FROM media_snapshot_export_part"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfVid: Int = getColumnIndexOrThrow(_stmt, "vid")
        val _columnIndexOfPlayerCode: Int = getColumnIndexOrThrow(_stmt, "playerCode")
        val _columnIndexOfEpisodeNum: Int = getColumnIndexOrThrow(_stmt, "episodeNum")
        val _columnIndexOfPlayerName: Int = getColumnIndexOrThrow(_stmt, "playerName")
        val _columnIndexOfEpisodeName: Int = getColumnIndexOrThrow(_stmt, "episodeName")
        val _result: MutableList<MediaSnapshotExportPartEntity> = mutableListOf<MediaSnapshotExportPartEntity>()
        while (_stmt.step()) {
          val _item: MediaSnapshotExportPartEntity
          val _tmpVid: Long
          _tmpVid = _stmt.getLong(_columnIndexOfVid)
          val _tmpPlayerCode: String
          _tmpPlayerCode = _stmt.getText(_columnIndexOfPlayerCode)
          val _tmpEpisodeNum: Int
          _tmpEpisodeNum = _stmt.getLong(_columnIndexOfEpisodeNum).toInt()
          val _tmpPlayerName: String
          _tmpPlayerName = _stmt.getText(_columnIndexOfPlayerName)
          val _tmpEpisodeName: String
          _tmpEpisodeName = _stmt.getText(_columnIndexOfEpisodeName)
          _item = MediaSnapshotExportPartEntity(_tmpVid,_tmpPlayerCode,_tmpEpisodeNum,_tmpPlayerName,_tmpEpisodeName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the whole export task table; `defaultAspectRatio` is the only nullable column here.
   */
  public override suspend fun listMediaSnapshotExportTasks(): List<MediaSnapshotExportTaskEntity> {
    val _sql: String = "SELECT * FROM media_snapshot_export_task"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfVid: Int = getColumnIndexOrThrow(_stmt, "vid")
        val _columnIndexOfVideoName: Int = getColumnIndexOrThrow(_stmt, "videoName")
        val _columnIndexOfDefaultAspectRatio: Int = getColumnIndexOrThrow(_stmt, "defaultAspectRatio")
        val _result: MutableList<MediaSnapshotExportTaskEntity> = mutableListOf<MediaSnapshotExportTaskEntity>()
        while (_stmt.step()) {
          val _item: MediaSnapshotExportTaskEntity
          val _tmpVid: Long
          _tmpVid = _stmt.getLong(_columnIndexOfVid)
          val _tmpVideoName: String
          _tmpVideoName = _stmt.getText(_columnIndexOfVideoName)
          val _tmpDefaultAspectRatio: String?
          if (_stmt.isNull(_columnIndexOfDefaultAspectRatio)) {
            _tmpDefaultAspectRatio = null
          } else {
            _tmpDefaultAspectRatio = _stmt.getText(_columnIndexOfDefaultAspectRatio)
          }
          _item = MediaSnapshotExportTaskEntity(_tmpVid,_tmpVideoName,_tmpDefaultAspectRatio)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills the lists in `_map` with the `video_part` rows whose `vid` is one of the map's keys,
   * using one IN query per batch. Rows are appended to the list of their own `vid`, so a task with
   * no parts keeps its empty list.
   */
  private fun fetchPartRelationship(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<VideoPartEntity>>) {
    // With no tasks there is nothing to query, and an empty `IN ()` list would be avoided anyway.
    if (_map.isEmpty()) {
      return
    }
    // Each key is one bound parameter, and 999 keeps every query within SQLite's long-standing
    // default limit on bound variables. Larger maps are split and fed back through this method one
    // chunk at a time; for example, 2500 tasks become batches of 999, 999 and 502.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        fetchPartRelationship(_connection, _tmpMap)
      }
      return
    }
    // Builds the IN query with as many placeholders as there are keys. The column list is
    // explicit, so the fixed indices below can rely on its order.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`vid`,`playerCode`,`sourceUrl`,`localPath`,`protocolType`,`mediaFileExt`,`status`,`progress`,`downloadedBytes`,`totalBytes`,`hlsSegmentIndex`,`hlsSegmentCount`,`retryCount`,`errorMessage`,`updatedAt`,`quality`,`episodeNum`,`headersJson`,`sourceFingerprint` FROM `video_part` WHERE `vid` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Binds the keys in the map's sorted order at indices 1 to n, one for each placeholder.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // The `vid` column's position in this result is found by name, and a missing column ends the
      // fetch with the lists left empty.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "vid")
      if (_itemKeyIndex == -1) {
        return
      }
      // Positions 0 to 19 are fixed because they match the explicit column order in the SELECT
      // built above; reordering that list means renumbering these.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfVid: Int = 1
      val _columnIndexOfPlayerCode: Int = 2
      val _columnIndexOfSourceUrl: Int = 3
      val _columnIndexOfLocalPath: Int = 4
      val _columnIndexOfProtocolType: Int = 5
      val _columnIndexOfMediaFileExt: Int = 6
      val _columnIndexOfStatus: Int = 7
      val _columnIndexOfProgress: Int = 8
      val _columnIndexOfDownloadedBytes: Int = 9
      val _columnIndexOfTotalBytes: Int = 10
      val _columnIndexOfHlsSegmentIndex: Int = 11
      val _columnIndexOfHlsSegmentCount: Int = 12
      val _columnIndexOfRetryCount: Int = 13
      val _columnIndexOfErrorMessage: Int = 14
      val _columnIndexOfUpdatedAt: Int = 15
      val _columnIndexOfQuality: Int = 16
      val _columnIndexOfEpisodeNum: Int = 17
      val _columnIndexOfHeadersJson: Int = 18
      val _columnIndexOfSourceFingerprint: Int = 19
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Each part row goes into the list for its own `vid`. A null lookup only skips the row, so
        // an unexpected key cannot throw.
        val _tmpRelation: MutableList<VideoPartEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: VideoPartEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpVid: Long
          _tmpVid = _stmt.getLong(_columnIndexOfVid)
          val _tmpPlayerCode: String
          _tmpPlayerCode = _stmt.getText(_columnIndexOfPlayerCode)
          val _tmpSourceUrl: String
          _tmpSourceUrl = _stmt.getText(_columnIndexOfSourceUrl)
          val _tmpLocalPath: String
          _tmpLocalPath = _stmt.getText(_columnIndexOfLocalPath)
          val _tmpProtocolType: String?
          if (_stmt.isNull(_columnIndexOfProtocolType)) {
            _tmpProtocolType = null
          } else {
            _tmpProtocolType = _stmt.getText(_columnIndexOfProtocolType)
          }
          val _tmpMediaFileExt: String?
          if (_stmt.isNull(_columnIndexOfMediaFileExt)) {
            _tmpMediaFileExt = null
          } else {
            _tmpMediaFileExt = _stmt.getText(_columnIndexOfMediaFileExt)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpProgress: Float
          _tmpProgress = _stmt.getDouble(_columnIndexOfProgress).toFloat()
          val _tmpDownloadedBytes: Long
          _tmpDownloadedBytes = _stmt.getLong(_columnIndexOfDownloadedBytes)
          val _tmpTotalBytes: Long
          _tmpTotalBytes = _stmt.getLong(_columnIndexOfTotalBytes)
          val _tmpHlsSegmentIndex: Int
          _tmpHlsSegmentIndex = _stmt.getLong(_columnIndexOfHlsSegmentIndex).toInt()
          val _tmpHlsSegmentCount: Int
          _tmpHlsSegmentCount = _stmt.getLong(_columnIndexOfHlsSegmentCount).toInt()
          val _tmpRetryCount: Int
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpQuality: String
          _tmpQuality = _stmt.getText(_columnIndexOfQuality)
          val _tmpEpisodeNum: Int
          _tmpEpisodeNum = _stmt.getLong(_columnIndexOfEpisodeNum).toInt()
          val _tmpHeadersJson: String?
          if (_stmt.isNull(_columnIndexOfHeadersJson)) {
            _tmpHeadersJson = null
          } else {
            _tmpHeadersJson = _stmt.getText(_columnIndexOfHeadersJson)
          }
          val _tmpSourceFingerprint: String?
          if (_stmt.isNull(_columnIndexOfSourceFingerprint)) {
            _tmpSourceFingerprint = null
          } else {
            _tmpSourceFingerprint = _stmt.getText(_columnIndexOfSourceFingerprint)
          }
          _item_1 =
              VideoPartEntity(_tmpId,_tmpVid,_tmpPlayerCode,_tmpSourceUrl,_tmpLocalPath,_tmpProtocolType,_tmpMediaFileExt,_tmpStatus,_tmpProgress,_tmpDownloadedBytes,_tmpTotalBytes,_tmpHlsSegmentIndex,_tmpHlsSegmentCount,_tmpRetryCount,_tmpErrorMessage,_tmpUpdatedAt,_tmpQuality,_tmpEpisodeNum,_tmpHeadersJson,_tmpSourceFingerprint)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returning an empty list tells Room that this DAO needs no type converters: every field is
   * stored as a plain long, double or text column.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
