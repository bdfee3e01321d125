/*
 * Handles a send-danmaku action for an active episode. It stops at the online-interaction guard,
 * reads the current player position, and sends the content, color and type through the use case.
 * On success it shows a toast and dispatches an internal action that adds a local copy of the sent
 * danmaku; a failure only shows the error message.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.State
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastConfig
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastPosition
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.core.ui.foundation.widgets.toast.succeed
import com.yy.myuko.shared.domain.danmaku.model.SendDanmakuInput
import com.yy.myuko.shared.presentation.screen.episode.mapper.toDanmakuLocation
import com.yy.myuko.shared.presentation.screen.episode.model.DanmakuUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SendDanmakuSpec(
    private val viewModel: EpisodeViewModel,
) {
    suspend operator fun invoke(state: State<EpisodeState.Active>, action: EpisodeAction.SendDanmaku) {
        if (viewModel.interceptUnavailableOnlineInteraction(state.snapshot)) {
            return
        }
        // Without a selection there is no episode key, so the action is dropped with no message.
        val selection = state.snapshot.selection ?: return
        val episodeKey = selection.toEpisodeKey(state.snapshot.videoId)
        // The player position has to be read on the main thread.
        val time = withContext(Dispatchers.Main) {
            viewModel._activePlayerSession.value.player.getCurrentPositionMillis()
        }
        // The same color goes to the use case and to the local copy, so both agree when the action
        // gives none.
        val finalColor = action.color ?: "#FFFFFF"

        val result = viewModel.sendDanmakuUseCase(
            SendDanmakuInput(
                episodeKey = episodeKey,
                content = action.content,
                timeMs = time,
                color = finalColor,
                type = action.type,
            ),
        )
        result.fold(
            ifLeft = { error -> Toaster.show(error.message) },
            ifRight = { cid ->
                Toaster.succeed(
                    text = "\u53D1\u9001\u6210\u529F",
                    config = ToastConfig(position = ToastPosition.Center),
                )
                val localSentDanmaku = DanmakuUiModel(
                    id = cid,
                    content = action.content.trim(),
                    time = time,
                    color = finalColor,
                    size = DANMAKU_PLUS_SIZE,
                    location = action.type.toDanmakuLocation(),
                    isSent = true,
                )
                viewModel.dispatchAction(EpisodeAction.InternalAddSentDanmaku(localSentDanmaku))
            }
        )
    }

    private companion object {
        const val DANMAKU_PLUS_SIZE = 24
    }
}
