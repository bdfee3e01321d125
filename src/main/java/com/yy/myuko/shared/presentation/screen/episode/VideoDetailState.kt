/*
 * Sealed states of a video detail load: Loading and Error keep the video id, while Success keeps
 * the ui model and its DetailOrigin.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.presentation.screen.episode.model.VideoDetailUiModel

sealed interface VideoDetailState {
    data object Idle : VideoDetailState
    data class Loading(val videoId: String) : VideoDetailState
    data class Success(val detail: VideoDetailUiModel, val origin: DetailOrigin) : VideoDetailState
    data class Error(val videoId: String, private val message: String) : VideoDetailState
}
