package com.yy.myuko.shared.domain.video.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.video.error.VideoError
import com.yy.myuko.shared.domain.video.model.VideoDetailWithPlayers

/** How a video's detail was loaded: from the backend, from the local library only, or local first. */
sealed interface DetailLoadOutcome {
    data class RemoteOnly(val detail: VideoDetailWithPlayers) : DetailLoadOutcome

    data class LocalOnly(val detail: VideoDetailWithPlayers) : DetailLoadOutcome

    /** [local] is shown at once; [fetchRemote] loads the backend's detail to merge in afterwards. */
    class LocalFirst(
        val local: VideoDetailWithPlayers,
        val fetchRemote: suspend () -> Either<VideoError, VideoDetailWithPlayers>,
    ) : DetailLoadOutcome
}
