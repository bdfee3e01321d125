/*
 * Handles an internal codec line-switch action. It acts only when the video detail is a Success
 * and a line is active. It then logs the switch, shows a toast and starts a background release of
 * the player pool on the main dispatcher. Finally it puts the play catalog back into Loading for
 * the requested line.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.core.system.launchInBackground
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import kotlinx.coroutines.Dispatchers

/**
 * 线路编码不兼容时自动切换线路：提示用户、释放播放器池，并以目标线路重新加载目录。
 */
internal class CodecLineSwitchSpec(
    private val viewModel: EpisodeViewModel
) {

    /**
     * Returns noChange when the detail is not a Success or no line is active, and in those cases
     * no log, toast or pool release happens.
     */
    suspend operator fun invoke(
        inState: ChangeableState<EpisodeState.Active>,
        action: EpisodeAction.InternalCodecLineSwitch
    ): ChangedState<out EpisodeState> {
        val detail = (inState.snapshot.videoDetail as? VideoDetailState.Success)?.detail
            ?: return inState.noChange()
        val activePlayerCode = inState.snapshot.activePlayerCode
            ?: return inState.noChange()
        val catalog = inState.snapshot.currentCatalog

        EpisodeViewModel.PlaybackLogger.w {
            "event=codec_line_switch videoId=${inState.snapshot.videoId} from=$activePlayerCode to=${action.playerCode}"
        }
        Toaster.show("当前线路视频编码不兼容，已自动切换线路")

        // The release is launched separately, so the state change below is returned without
        // waiting for the pool to finish releasing.
        viewModel.launchInBackground(Dispatchers.Main.immediate) {
            viewModel.playerPool.releaseAll()
        }

        // Keeps the existing catalog and records the old line as previous while the new line
        // loads, and sets codecLineAutoSwitched to true.
        return inState.mutate {
            copy(
                playCatalog = PlayCatalogState.Loading(
                    videoId = videoId,
                    loadingPlayerCode = action.playerCode,
                    availablePlayerCodes = detail.availablePlayerCodes,
                    catalog = catalog,
                    previousActivePlayerCode = activePlayerCode,
                    true
                ),
                codecLineAutoSwitched = true
            )
        }
    }
}
