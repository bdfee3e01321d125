/*
 * Every call is keyed by video id and reports failure as PlaybackError.
 */
package com.yy.myuko.shared.domain.playback

import arrow.core.Either
import com.yy.myuko.shared.domain.playback.error.PlaybackError

/** 按视频读写播放配置（首选清晰度）。 */
interface PlayerConfigRepository {
    suspend fun saveQuality(videoId: String, quality: String): Either<PlaybackError, Unit>

    /**
     * A Right holding null means no quality is stored.
     */
    suspend fun getQuality(videoId: String): Either<PlaybackError, String?>

    suspend fun clearVideoConfig(videoId: String): Either<PlaybackError, Unit>
}
