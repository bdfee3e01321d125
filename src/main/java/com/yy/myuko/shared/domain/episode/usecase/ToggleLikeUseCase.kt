package com.yy.myuko.shared.domain.episode.usecase

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.domain.engagement.error.EngagementError
import com.yy.myuko.shared.domain.episode.EpisodeLikeRepository
import com.yy.myuko.shared.domain.episode.model.LikeStatus

/**
 * Flips the current user's like of the whole video. The backend keeps video likes like episode
 * likes; the video's own entry is episode number 0.
 */
class ToggleLikeUseCase(
    private val repository: EpisodeLikeRepository,
) {
    suspend operator fun invoke(videoId: String): Either<EngagementError, LikeStatus> = either {
        val isLiked = repository.toggleLike(videoId, VIDEO_EPISODE_NUM).mapLeft { EngagementError.Generic(it.toGenericError()) }.bind()
        val likeCount = repository.getLikeCount(videoId, VIDEO_EPISODE_NUM).mapLeft { EngagementError.Generic(it.toGenericError()) }.bind()
        LikeStatus(isLiked, likeCount.toLong())
    }

    private companion object {
        const val VIDEO_EPISODE_NUM = 0
    }
}
