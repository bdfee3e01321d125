package com.yy.myuko.shared.presentation.screen.episode.model

import com.yy.myuko.shared.presentation.screen.episode.PlaybackParseMode

/** 播放器选项 UI model */
data class PlayerUiItem(
    val id: Int,
    val playerName: String,
    val playerCode: String,
    val sortOrder: Int,
    private val parseModeName: String,
    val parseMode: PlaybackParseMode,
    val parseScript: String,
    private val isLoaded: Boolean = true,
    /** 是否仅限本地的播放器 */
    val isLocalOnly: Boolean = false,
)
