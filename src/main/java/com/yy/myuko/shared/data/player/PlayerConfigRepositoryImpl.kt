/*
 * Saves, reads and clears one video's playback quality in PlayerDataStore, keyed by video id. Each
 * call is wrapped in safeDbCall, and its error side is mapped to PlaybackError.
 */
package com.yy.myuko.shared.data.player

import arrow.core.Either

import com.yy.myuko.shared.data.core.BaseDao
import com.yy.myuko.shared.data.player.local.PlayerDataStore
import com.yy.myuko.shared.domain.playback.PlayerConfigRepository
import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.error.toPlaybackError

import kotlinx.coroutines.flow.first

class PlayerConfigRepositoryImpl(
    private val configDataStore: PlayerDataStore,
) : PlayerConfigRepository, BaseDao {
    override suspend fun saveQuality(
        videoId: String,
        quality: String,
    ): Either<PlaybackError, Unit> =
        safeDbCall {
            // Only the quality is replaced; copy keeps the rest of that video's config as it was.
            configDataStore.updateVideoConfig(videoId) { config ->
                config.copy(quality = quality)
            }
        }.mapLeft { it.toPlaybackError() }

    override suspend fun getQuality(videoId: String): Either<PlaybackError, String?> =
        safeDbCall {
            // first() reads one snapshot of the store rather than following updates, so a video
            // with no entry yields null.
            val config = configDataStore.data.first().videoConfigs[videoId]
            config?.quality
        }.mapLeft { it.toPlaybackError() }

    override suspend fun clearVideoConfig(videoId: String): Either<PlaybackError, Unit> =
        safeDbCall { configDataStore.clearVideoConfig(videoId) }.mapLeft { it.toPlaybackError() }
}
