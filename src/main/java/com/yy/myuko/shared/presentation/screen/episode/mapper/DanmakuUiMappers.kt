package com.yy.myuko.shared.presentation.screen.episode.mapper

import com.yy.myuko.feature.danmaku.api.DanmakuLocation
import com.yy.myuko.shared.domain.danmaku.model.Danmaku
import com.yy.myuko.shared.domain.danmaku.model.DanmakuType
import com.yy.myuko.shared.presentation.screen.episode.model.DanmakuUiModel

internal fun DanmakuType.toDanmakuLocation(): DanmakuLocation = when (this) {
    DanmakuType.Scroll -> DanmakuLocation.NORMAL
    DanmakuType.Top -> DanmakuLocation.TOP
    DanmakuType.Bottom -> DanmakuLocation.BOTTOM
}

internal fun Danmaku.toUiModel(): DanmakuUiModel = DanmakuUiModel(
    id = id,
    content = content,
    time = timeMs,
    color = color,
    size = fontSize,
    location = type.toDanmakuLocation(),
    authorId = author,
)
