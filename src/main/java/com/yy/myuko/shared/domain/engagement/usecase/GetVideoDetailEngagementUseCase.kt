package com.yy.myuko.shared.domain.engagement.usecase

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.engagement.EngagementCountRepository
import com.yy.myuko.shared.domain.engagement.error.EngagementError
import com.yy.myuko.shared.domain.engagement.model.VideoEngagement
import com.yy.myuko.shared.domain.episode.EpisodeLikeRepository
import com.yy.myuko.shared.domain.favorite.FavoriteRepository

/**
 * Counts and the current user's like and favourite of each video. A video without public counts
 * comes back with hasPublicCounts false; the user's own like and favourite are asked only when
 * signed in. Video likes are kept as the likes of episode number 0 (as ToggleLikeUseCase does).
 */
class GetVideoDetailEngagementUseCase(
    private val engagementCountRepository: EngagementCountRepository,
    private val episodeLikeRepository: EpisodeLikeRepository,
    private val favoriteRepository: FavoriteRepository,
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke(videoIds: List<String>): Either<EngagementError, List<VideoEngagement>> = either {
        val counts = engagementCountRepository.getEngagementCounts(videoIds)
            .mapLeft { EngagementError.Generic(it.toGenericError()) }.bind().associateBy { it.videoId }
        val loggedIn = authRepository.loginState.value is LoginState.LoggedIn
        videoIds.map { videoId ->
            val count = counts[videoId]
            VideoEngagement(
                videoId = videoId,
                likeCount = count?.likeCount ?: 0L,
                favoriteCount = count?.favoriteCount ?: 0L,
                isLiked = loggedIn && episodeLikeRepository.getLikedStatus(videoId, VIDEO_EPISODE_NUM)
                    .mapLeft { EngagementError.Generic(it.toGenericError()) }.bind(),
                isFavorited = loggedIn && favoriteRepository.fetchFavoriteStatus(videoId)
                    .mapLeft { EngagementError.Generic(it.toGenericError()) }.bind().isFavorited,
                hasPublicCounts = count != null,
            )
        }
    }

    private companion object {
        const val VIDEO_EPISODE_NUM = 0
    }
}
