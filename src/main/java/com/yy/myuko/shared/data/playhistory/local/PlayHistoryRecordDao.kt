package com.yy.myuko.shared.data.playhistory.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.yy.myuko.shared.data.playhistory.model.PlayHistoryRecordEntity
import com.yy.myuko.shared.data.playhistory.model.PlayHistoryTombstoneEntity
import kotlinx.coroutines.flow.Flow

/** Room DAO of the media library's play history; its implementation is the given [PlayHistoryRecordDao_Impl]. */
@Dao
interface PlayHistoryRecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: PlayHistoryRecordEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIgnore(entities: List<PlayHistoryRecordEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertDeleteTombstone(entity: PlayHistoryTombstoneEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTombstoneIgnore(entities: List<PlayHistoryTombstoneEntity>)

    @Query("SELECT * FROM play_history_delete_tombstone WHERE viewerKey = :viewerKey")
    fun observeDeleteTombstones(viewerKey: String): Flow<List<PlayHistoryTombstoneEntity>>

    @Query("SELECT * FROM play_history_delete_tombstone WHERE viewerKey = :viewerKey")
    suspend fun getDeleteTombstones(viewerKey: String): List<PlayHistoryTombstoneEntity>

    @Query("DELETE FROM play_history_delete_tombstone WHERE viewerKey = :viewerKey AND videoId = :videoId")
    suspend fun deleteTombstoneByKey(viewerKey: String, videoId: Long)

    @Query("SELECT DISTINCT videoId FROM play_history_delete_tombstone")
    suspend fun listAllTombstoneVideoIds(): List<Long>

    /** Newest row per video, ten videos at most (the query is the one in the _Impl). */
    fun getRecentVideoHistory(): Flow<List<PlayHistoryRecordWithMeta>>

    suspend fun getHistoryByVideo(videoId: Long): PlayHistoryRecordWithMeta?

    suspend fun getHistoryByEpisode(videoId: Long, playerCode: String, episodeName: String): PlayHistoryRecordWithMeta?

    suspend fun getLatestHistory(): PlayHistoryRecordWithMeta?

    suspend fun getAllRecentVideoHistory(): List<PlayHistoryRecordWithMeta>

    @Query("SELECT DISTINCT videoId FROM play_history")
    suspend fun listAllVideoIds(): List<Long>

    @Query("DELETE FROM play_history WHERE videoId = :videoId")
    suspend fun deleteByVideo(videoId: Long)

    /** Keeps the rows of the 100 most recently played videos. */
    suspend fun cleanExcessVideos()

    /** Keeps the five newest rows of each video. */
    suspend fun cleanExcessEpisodesPerVideo()
}
