/*
 * Applies a remote detail result on top of a locally loaded detail. The action is ignored unless
 * the current detail is a Success with origin LocalFirst and its videoId and loadEpoch match the
 * action. That check drops results from an earlier load or from another video. Both branches set
 * origin to Merged, so a second result for the same load is also ignored.
 */
package com.yy.myuko.shared.presentation.screen.episode

import arrow.core.Either
import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.mapper.mergeRemoteIntoLocal

/**
 * 合并远端详情：覆盖为 Merged 状态，成功时同步目录的可用线路。
 */
internal object MergeRemoteDetailSpec {

    suspend operator fun invoke(
        inState: ChangeableState<EpisodeState.Active>,
        action: EpisodeAction.MergeRemoteDetail
    ): ChangedState<out EpisodeState> {
        val snapshot = inState.snapshot
        val currentSuccess = (snapshot.videoDetail as? VideoDetailState.Success)
            ?.takeIf {
                snapshot.videoId == action.videoId &&
                    it.origin == DetailOrigin.LocalFirst &&
                    snapshot.loadEpoch == action.loadEpoch
            }
            ?: return inState.noChange()
        val activePlayerCode = snapshot.activePlayerCode

        // On Right, the remote detail is merged using the active line and also stored as
        // pendingStyleTagDetail. The catalog's available lines are then updated from the merged
        // detail.
        return when (val remote = action.remote) {
            is Either.Right -> {
                val mergedDetail = mergeRemoteIntoLocal(
                    local = currentSuccess.detail,
                    remote = remote.value,
                    selectedPlayerCode = activePlayerCode
                )
                inState.mutate {
                    copy(
                        videoDetail = VideoDetailState.Success(
                            detail = mergedDetail,
                            origin = DetailOrigin.Merged
                        ),
                        pendingStyleTagDetail = remote.value,
                        playCatalog = playCatalog.withAvailablePlayerCodes(mergedDetail.availablePlayerCodes)
                    )
                }
            }

            is Either.Left -> {
                // On Left, the local detail is kept unchanged and only its origin moves to Merged.
                inState.mutate {
                    copy(
                        videoDetail = VideoDetailState.Success(
                            detail = currentSuccess.detail,
                            origin = DetailOrigin.Merged
                        )
                    )
                }
            }
        }
    }
}
