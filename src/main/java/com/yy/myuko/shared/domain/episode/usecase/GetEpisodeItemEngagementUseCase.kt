/*
 * Reads one episode's liked flag, then its like count, and returns both with the episode number.
 * Either failure becomes EngagementError.Generic and ends the call.
 */
package com.yy.myuko.shared.domain.episode.usecase

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.domain.engagement.error.EngagementError
import com.yy.myuko.shared.domain.episode.EpisodeLikeRepository
import com.yy.myuko.shared.domain.episode.model.EpisodeItemLikeStatus

/** Whether the current user likes one episode, and how many users do. */
class GetEpisodeItemEngagementUseCase(
    private val repository: EpisodeLikeRepository,
) {
    suspend operator fun invoke(videoId: String, episodeNum: Int): Either<EngagementError, EpisodeItemLikeStatus> = either {
        // A failed liked-status lookup stops here, so the like count is never requested.
        val isLiked = repository.getLikedStatus(videoId, episodeNum).mapLeft { EngagementError.Generic(it.toGenericError()) }.bind()
        val likeCount = repository.getLikeCount(videoId, episodeNum).mapLeft { EngagementError.Generic(it.toGenericError()) }.bind()
        EpisodeItemLikeStatus(episodeNum, isLiked, likeCount)
    }
}
