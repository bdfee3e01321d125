package com.yy.myuko.shared.presentation.screen.main.home

import com.yy.myuko.shared.domain.playhistory.model.ContinueWatchingItem

/** How far the item was watched, 0 to 1 (0 when its duration is unknown). */
internal val ContinueWatchingItem.playProgress: Float
    get() = if (durationMs > 0) (playPositionMs.toFloat() / durationMs).coerceIn(0f, 1f) else 0f
