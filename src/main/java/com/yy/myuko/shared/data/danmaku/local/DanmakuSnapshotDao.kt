package com.yy.myuko.shared.data.danmaku.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.yy.myuko.shared.data.danmaku.model.DanmakuSnapshotEntity

/** Room DAO of danmaku_snapshot in the media library database: one episode's danmaku for offline play. */
@Dao
interface DanmakuSnapshotDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: DanmakuSnapshotEntity)

    @Query("SELECT * FROM danmaku_snapshot WHERE videoId = :videoId AND playerCode = :playerCode AND episodeNum = :episodeNum")
    suspend fun get(videoId: String, playerCode: String, episodeNum: Int): DanmakuSnapshotEntity?

    @Query("SELECT * FROM danmaku_snapshot")
    suspend fun getAll(): List<DanmakuSnapshotEntity>
}
