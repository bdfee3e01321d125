/*
 * Declares the watch-state queries that Room implements: all rows of one video, and an insert that
 * replaces any row clashing with an existing key.
 */
package com.yy.myuko.shared.data.playback.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.yy.myuko.shared.data.playback.model.EpisodeWatchStateEntity

/** Room DAO of episode_watch_state in the media library database. */
@Dao
interface EpisodeWatchStateDao {
    @Query("SELECT * FROM episode_watch_state WHERE videoId = :videoId")
    suspend fun getByVideo(videoId: Long): List<EpisodeWatchStateEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: EpisodeWatchStateEntity)
}
