package com.yy.myuko.shared.domain.episode

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError

/** Likes of a video's episodes, kept by the backend per video and episode number. */
interface EpisodeLikeRepository {
    /** Flips the current user's like; Right holds whether it is now liked. */
    suspend fun toggleLike(videoId: String, episodeNum: Int): Either<DomainError, Boolean>

    suspend fun getLikeCount(videoId: String, episodeNum: Int): Either<DomainError, Int>

    suspend fun getLikedStatus(videoId: String, episodeNum: Int): Either<DomainError, Boolean>
}
