/*
 * Fetches remote episode detail and hands the result, success or error, to the view model as one
 * action.
 */
package com.yy.myuko.shared.presentation.screen.episode

import arrow.core.Either
import com.yy.myuko.shared.domain.video.error.VideoError
import com.yy.myuko.shared.domain.video.model.VideoDetailWithPlayers

/**
 * mergeRemoteDetail
 *
 * 职责：取远端数据后 dispatch MergeRemoteDetail action
 */
internal suspend fun EpisodeViewModel.mergeRemoteDetail(
    videoId: String,
    loadEpoch: Int,
    fetchRemote: suspend () -> Either<VideoError, VideoDetailWithPlayers>,
) {
    // A Left result is dispatched like a Right; only an exception thrown by fetchRemote skips the
    // dispatch.
    val either = fetchRemote()
    // videoId and loadEpoch are passed unchanged alongside the Either.
    dispatchAction(EpisodeAction.MergeRemoteDetail(videoId, loadEpoch, either))
}
