package com.yy.myuko.feature.danmaku.config

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** How danmaku text is drawn: size and opacity. */
data class DanmakuStyle(
    val fontSize: TextUnit = 18.sp,
    val alpha: Float = 0.8f,
)

/**
 * Rendering settings of the danmaku engine. [speed] is in dp per second, [displayArea] the share
 * (0..1) of the host height that scrolling danmaku may use, [safeSeparation] the least gap between
 * two scrolling danmaku on one track, [fixedDurationMillis] how long a top or bottom danmaku stays.
 */
data class DanmakuConfig(
    val style: DanmakuStyle = DanmakuStyle(),
    val speed: Float = 88f,
    val displayArea: Float = 0.25f,
    val safeSeparation: Dp = 36.dp,
    val fixedDurationMillis: Long = 5_000L,
) {
    companion object {
        fun getDefault(): DanmakuConfig = DanmakuConfig()
    }
}
