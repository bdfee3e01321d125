package com.yy.myuko.shared.presentation.screen.episode.model

/** 播放速度选项 */
data class SpeedUiModel(
    val label: String,
    val value: Float,
    val isVipOnly: Boolean = false,
)
