/*
 * Holds the chosen danmaku send position and color, defaulting to scrolling white text.
 */
package com.yy.myuko.shared.presentation.screen.episode.component

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class DanmakuSendConfig(
    val position: DanmakuSendPosition = DanmakuSendPosition.Scroll,
    val color: Color = Color.White,
)
