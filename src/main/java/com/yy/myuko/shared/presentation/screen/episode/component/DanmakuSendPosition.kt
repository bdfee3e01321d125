package com.yy.myuko.shared.presentation.screen.episode.component

import com.yy.myuko.shared.domain.danmaku.model.DanmakuType

/** Where a danmaku the user sends is shown: scrolling, or fixed at the top or bottom. */
enum class DanmakuSendPosition {
    Scroll,
    Top,
    Bottom,
}

fun DanmakuSendPosition.toDanmakuType(): DanmakuType = when (this) {
    DanmakuSendPosition.Scroll -> DanmakuType.Scroll
    DanmakuSendPosition.Top -> DanmakuType.Top
    DanmakuSendPosition.Bottom -> DanmakuType.Bottom
}
