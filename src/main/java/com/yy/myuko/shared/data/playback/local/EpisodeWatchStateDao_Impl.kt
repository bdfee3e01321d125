/*
 * Implements the watch-state DAO on a RoomDatabase. upsert binds an entity's five columns into an
 * INSERT OR REPLACE that runs in a writing transaction. getByVideo runs a read-only query and maps
 * each result row back to an entity. Both suspend through performSuspending, which hands the block
 * a connection.
 */
package com.yy.myuko.shared.data.playback.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.yy.myuko.shared.data.playback.model.EpisodeWatchStateEntity
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class EpisodeWatchStateDao_Impl(
  __db: RoomDatabase,
) : EpisodeWatchStateDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfEpisodeWatchStateEntity: EntityInsertAdapter<EpisodeWatchStateEntity>

  init {
    this.__db = __db
    // The placeholders follow the column list in createQuery, so bind positions 1 to 5 must keep
    // that order.
    this.__insertAdapterOfEpisodeWatchStateEntity = object : EntityInsertAdapter<EpisodeWatchStateEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `episode_watch_state` (`videoId`,`episodeNum`,`positionMs`,`durationMs`,`updatedAt`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: EpisodeWatchStateEntity) {
        statement.bindLong(1, entity.videoId)
        // episodeNum is stored as a 64-bit integer and narrowed back with toInt when it is read.
        statement.bindLong(2, entity.episodeNum.toLong())
        statement.bindLong(3, entity.positionMs)
        statement.bindLong(4, entity.durationMs)
        statement.bindLong(5, entity.updatedAt)
      }
    }
  }

  public override suspend fun upsert(entity: EpisodeWatchStateEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEpisodeWatchStateEntity.insert(_connection, entity)
  }

  public override suspend fun getByVideo(videoId: Long): List<EpisodeWatchStateEntity> {
    val _sql: String = "SELECT * FROM episode_watch_state WHERE videoId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, videoId)
        // Columns are found by name, so the table's column order does not matter; a missing column
        // throws.
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfEpisodeNum: Int = getColumnIndexOrThrow(_stmt, "episodeNum")
        val _columnIndexOfPositionMs: Int = getColumnIndexOrThrow(_stmt, "positionMs")
        val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "durationMs")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<EpisodeWatchStateEntity> = mutableListOf()
        // step returns false after the last row, so a video with no rows gives an empty list.
        while (_stmt.step()) {
          val _item: EpisodeWatchStateEntity
          _item = EpisodeWatchStateEntity(_stmt.getLong(_columnIndexOfVideoId),_stmt.getLong(_columnIndexOfEpisodeNum).toInt(),_stmt.getLong(_columnIndexOfPositionMs),_stmt.getLong(_columnIndexOfDurationMs),_stmt.getLong(_columnIndexOfUpdatedAt))
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every column is bound and read as a long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
