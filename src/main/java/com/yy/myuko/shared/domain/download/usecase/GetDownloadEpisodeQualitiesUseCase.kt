package com.yy.myuko.shared.domain.download.usecase

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.shared.domain.download.error.DownloadError
import com.yy.myuko.shared.domain.download.model.DownloadQualityOption
import com.yy.myuko.shared.domain.playback.PlaybackResolveRepository
import com.yy.myuko.shared.domain.playback.error.PlaybackError

class GetDownloadEpisodeQualitiesUseCase(
    private val playbackResolveRepository: PlaybackResolveRepository
) {
    /**
     * Fails when the repository fails or returns no qualities, so a Right result always holds at
     * least one option.
     */
    suspend operator fun invoke(videoId: Long, playerCode: String, episodeNumber: Int): Either<DownloadError, List<DownloadQualityOption>> = either {
        // The repository takes the video id as a String. Its errors are mapped to DownloadError,
        // and bind stops here on failure.
        val result = playbackResolveRepository.getQualities(
            videoId = videoId.toString(),
            playerCode = playerCode,
            episodeNum = episodeNumber
        ).mapLeft { error ->
            error.toDownloadErrorForQualities()
        }.bind()
        // An empty quality list counts as a failure and is reported as NetworkFailed.
        if (result.qualities.isEmpty()) raise(DownloadError.NetworkFailed("该集暂无可下载清晰度"))
        result.qualities.map { quality ->
            DownloadQualityOption(quality)
        }
    }

    /** Login and VIP refusals keep their meaning; an unavailable source or episode is SourceUnavailable. */
    private fun PlaybackError.toDownloadErrorForQualities(): DownloadError = when (this) {
        PlaybackError.LoginRequired -> DownloadError.UserNotLoggedIn
        is PlaybackError.Quality.VipRequired -> DownloadError.VipRequired
        is PlaybackError.Availability -> DownloadError.SourceUnavailable
        is PlaybackError.Generic -> DownloadError.Generic(error)
        else -> DownloadError.NetworkFailed(message)
    }
}
