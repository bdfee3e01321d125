package com.yy.myuko.shared.domain.episode.usecase

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.domain.engagement.error.EngagementError
import com.yy.myuko.shared.domain.episode.EpisodeLikeRepository
import com.yy.myuko.shared.domain.episode.model.EpisodeItemLikeStatus

/**
 * Flips the current user's like of one episode. Likes are kept per video and episode number, so
 * the player (line) the episode was picked on does not change which like is flipped.
 */
class ToggleEpisodeItemLikeUseCase(
    private val repository: EpisodeLikeRepository,
) {
    suspend operator fun invoke(videoId: String, episodeNum: Int, playerCode: String): Either<EngagementError, EpisodeItemLikeStatus> = either {
        val isLiked = repository.toggleLike(videoId, episodeNum).mapLeft { EngagementError.Generic(it.toGenericError()) }.bind()
        val likeCount = repository.getLikeCount(videoId, episodeNum).mapLeft { EngagementError.Generic(it.toGenericError()) }.bind()
        EpisodeItemLikeStatus(episodeNum, isLiked, likeCount)
    }
}
