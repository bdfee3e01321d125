/*
 * Holds an episode item's liked flag and like count, which default to unliked and zero.
 */
package com.yy.myuko.shared.presentation.screen.episode

data class EpisodeItemLikeUiState(
    val isLiked: Boolean = false,
    val likeCount: Int = 0,
)
