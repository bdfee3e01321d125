/*
 * Likes a danmaku through the like use case and reports the outcome only as a toast, leaving the
 * episode state unchanged. A Left shows the failure's own message, and a Right shows a centered
 * success toast.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.State
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastConfig
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastPosition
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.core.ui.foundation.widgets.toast.succeed

internal class LikeDanmakuHandler(
    private val viewModel: EpisodeViewModel
) {
    suspend operator fun invoke(@Suppress("unused") state: State<EpisodeState.Active>, action: EpisodeAction.LikeDanmaku) {
        viewModel.likeDanmakuUseCase(action.danmakuId).fold(
            ifLeft = { Toaster.show(it.message) },
            ifRight = { Toaster.succeed("点赞成功", ToastConfig(position = ToastPosition.Center)) }
        )
    }
}
