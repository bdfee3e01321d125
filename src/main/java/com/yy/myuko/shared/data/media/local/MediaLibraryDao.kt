/*
 * Declares Room access to the media library's three tables: video details, play sources per video
 * and episode names per source. Writes come in pairs that either replace or ignore rows clashing
 * on a key. The observe methods return flows for a list of video ids.
 */
package com.yy.myuko.shared.data.media.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.yy.myuko.shared.data.media.model.VideoDetailEntity
import com.yy.myuko.shared.data.media.model.VideoEpisodeEntity
import com.yy.myuko.shared.data.media.model.VideoPlaySourceEntity
import kotlinx.coroutines.flow.Flow

/** Room DAO of the media library: video details, play sources and episode names. */
@Dao
interface MediaLibraryDao {
    /**
     * REPLACE deletes a clashing row and inserts the new one, so the stored row matches the latest
     * entity written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertVideoDetail(entity: VideoDetailEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertPlaySources(entities: List<VideoPlaySourceEntity>)

    /**
     * IGNORE keeps the existing row and skips the new one on a key clash.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPlaySourcesIgnore(entities: List<VideoPlaySourceEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertEpisodes(entities: List<VideoEpisodeEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertEpisodesIgnore(entities: List<VideoEpisodeEntity>)

    @Query("SELECT * FROM video_detail WHERE videoId = :videoId")
    suspend fun getVideoDetail(videoId: Long): VideoDetailEntity?

    @Query("SELECT * FROM video_play_source WHERE videoId = :videoId ORDER BY playerCode")
    suspend fun getPlaySources(videoId: Long): List<VideoPlaySourceEntity>

    @Query("SELECT * FROM video_detail WHERE videoId IN (:videoIds)")
    fun observeVideoDetails(videoIds: List<Long>): Flow<List<VideoDetailEntity>>

    @Query("SELECT * FROM video_episode WHERE videoId IN (:videoIds)")
    fun observeEpisodes(videoIds: List<Long>): Flow<List<VideoEpisodeEntity>>
}
