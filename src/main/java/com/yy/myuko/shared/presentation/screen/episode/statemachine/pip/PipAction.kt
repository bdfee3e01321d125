package com.yy.myuko.shared.presentation.screen.episode.statemachine.pip

import androidx.compose.ui.geometry.Rect
import com.yy.myuko.feature.videoplayer.ui.pip.PipAspectRatio

sealed interface PipAction {
    data class EnterPip(val danmakuEnabled: Boolean, val sourceRect: Rect, val aspectRatio: PipAspectRatio?) : PipAction

    /** [enabled] is the raw preference; [allowAutoEnter] whether the system may enter PiP now. */
    data class SetAutoEnterPip(val enabled: Boolean, val allowAutoEnter: Boolean, val aspectRatio: PipAspectRatio?) : PipAction

    data object ClearAutoEnterPip : PipAction
}
