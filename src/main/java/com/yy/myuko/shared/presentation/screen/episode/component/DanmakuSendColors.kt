package com.yy.myuko.shared.presentation.screen.episode.component

import androidx.compose.ui.graphics.Color

/** The colours a sent danmaku can take, white (the default) first. */
internal val danmakuSendColors: List<Color> = listOf(
    Color.White,
    Color(0xFFFE0302),
    Color(0xFFFF7204),
    Color(0xFFFFAA02),
    Color(0xFFFFD302),
    Color(0xFF00CD00),
    Color(0xFF00A2FF),
    Color(0xFFCC0273),
)
