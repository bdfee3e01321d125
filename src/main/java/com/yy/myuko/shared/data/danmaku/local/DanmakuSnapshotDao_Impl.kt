/*
 * Implements DanmakuSnapshotDao with Room over the danmaku_snapshot table. Writes go through one
 * insert adapter whose INSERT OR REPLACE makes upsert overwrite any row with the same videoId,
 * playerCode and episodeNum. Both reads prepare their SQL on the connection that performSuspending
 * hands them, bind the arguments and pass the statement to readSnapshots. The statement is closed
 * in finally even if reading throws.
 */
package com.yy.myuko.shared.data.danmaku.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.yy.myuko.shared.data.danmaku.model.DanmakuSnapshotEntity
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DanmakuSnapshotDao_Impl(
  __db: RoomDatabase,
) : DanmakuSnapshotDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDanmakuSnapshotEntity: EntityInsertAdapter<DanmakuSnapshotEntity>

  init {
    this.__db = __db
    // Parameters are 1-based and follow the column list order. episodeNum is widened to a Long
    // because SQLite integers are bound as 64-bit values.
    this.__insertAdapterOfDanmakuSnapshotEntity = object : EntityInsertAdapter<DanmakuSnapshotEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `danmaku_snapshot` (`videoId`,`playerCode`,`episodeNum`,`payloadJson`,`updatedAt`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DanmakuSnapshotEntity) {
        statement.bindText(1, entity.videoId)
        statement.bindText(2, entity.playerCode)
        statement.bindLong(3, entity.episodeNum.toLong())
        statement.bindText(4, entity.payloadJson)
        statement.bindLong(5, entity.updatedAt)
      }
    }
  }

  /**
   * Runs as a write (not read-only) inside a transaction, so replacing an existing key is applied
   * as one unit.
   */
  public override suspend fun upsert(entity: DanmakuSnapshotEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDanmakuSnapshotEntity.insert(_connection, entity)
  }

  public override suspend fun `get`(
    videoId: String,
    playerCode: String,
    episodeNum: Int,
  ): DanmakuSnapshotEntity? {
    val _sql: String = "SELECT * FROM danmaku_snapshot WHERE videoId = ? AND playerCode = ? AND episodeNum = ?"
    // Runs read-only and outside a transaction. The three arguments form the full primary key, so
    // at most one row can match, and firstOrNull returns null when none does.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, videoId)
        _stmt.bindText(2, playerCode)
        _stmt.bindLong(3, episodeNum.toLong())
        readSnapshots(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(): List<DanmakuSnapshotEntity> {
    val _sql: String = "SELECT * FROM danmaku_snapshot"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readSnapshots(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up each column index by name once, then steps through every row and narrows episodeNum
   * back to an Int. An empty result gives an empty list, and a missing column throws from
   * getColumnIndexOrThrow.
   */
  private fun readSnapshots(_stmt: SQLiteStatement): List<DanmakuSnapshotEntity> {
    val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
    val _columnIndexOfPlayerCode: Int = getColumnIndexOrThrow(_stmt, "playerCode")
    val _columnIndexOfEpisodeNum: Int = getColumnIndexOrThrow(_stmt, "episodeNum")
    val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
    val _result: MutableList<DanmakuSnapshotEntity> = mutableListOf()
    while (_stmt.step()) {
      _result.add(DanmakuSnapshotEntity(_stmt.getText(_columnIndexOfVideoId),_stmt.getText(_columnIndexOfPlayerCode),_stmt.getLong(_columnIndexOfEpisodeNum).toInt(),_stmt.getText(_columnIndexOfPayloadJson),_stmt.getLong(_columnIndexOfUpdatedAt)))
    }
    return _result
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
