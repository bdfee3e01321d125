/*
 * Restarts loading of the play catalog for the current video detail and resets playback to Idle,
 * keeping the current selection.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

/**
 * 刷新播放目录：将目录重新置为 Loading，播放状态回到 Idle。
 */
internal object RefreshPlayCatalogSpec {

    suspend operator fun invoke(
        inState: ChangeableState<EpisodeState.Active>,
        action: EpisodeAction.RefreshPlayCatalog
    ): ChangedState<out EpisodeState> {
        // The state is left unchanged when there is no Success detail, or when there is neither an
        // active line nor a default line.
        val detail = (inState.snapshot.videoDetail as? VideoDetailState.Success)?.detail
            ?: return inState.noChange()
        val selection = inState.snapshot.selection
        val activePlayerCode = inState.snapshot.activePlayerCode
        // 优先沿用当前线路，否则使用详情的默认线路
        val targetPlayerCode = activePlayerCode
            ?: detail.defaultPlayerCode
            ?: return inState.noChange()
        // The current catalog is passed along and the active line is recorded as previous, which
        // is null when the target came from the default line.
        val loading = PlayCatalogState.Loading(
            videoId = detail.id,
            loadingPlayerCode = targetPlayerCode,
            availablePlayerCodes = detail.availablePlayerCodes,
            catalog = inState.snapshot.currentCatalog,
            previousActivePlayerCode = activePlayerCode
        )

        return inState.mutate {
            copy(
                playCatalog = loading,
                playback = PlaybackState.Idle(selection)
            )
        }
    }
}
