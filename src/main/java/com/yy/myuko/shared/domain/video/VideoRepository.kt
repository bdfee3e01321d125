package com.yy.myuko.shared.domain.video

import arrow.core.Either
import com.yy.myuko.shared.domain.video.error.VideoError
import com.yy.myuko.shared.domain.video.model.VideoDetailWithPlayers

/** A video's detail and players, as the backend serves them. */
interface VideoRepository {
    suspend fun getVideoDetailWithPlayers(videoId: String): Either<VideoError, VideoDetailWithPlayers>
}
