package com.yy.myuko.shared.presentation.screen.episode.component

/**
 * 滑块刻度步骤。
 */
data class DanmakuSliderStep(
    val value: Float,
    val label: String,
)
