package com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku

/** Where loading the current episode's danmaku stands. */
sealed interface DanmakuLoadingState {
    data object Idle : DanmakuLoadingState

    /** Waiting for the episode's duration to choose between whole and segmented loading. */
    data object AwaitingMetadata : DanmakuLoadingState

    data object Loading : DanmakuLoadingState

    /** Long episodes: segments load around the playback position. */
    data object Segmented : DanmakuLoadingState

    data class Loaded(val count: Int) : DanmakuLoadingState

    data class Error(val message: String) : DanmakuLoadingState
}
