/*
 * Holds like status, like count and loading flag; the defaults mean unliked, zero and idle.
 */
package com.yy.myuko.shared.presentation.screen.episode

data class LikeUiState(
    val isLiked: Boolean = false,
    val likeCount: Int = 0,
    val isLoading: Boolean = false
)
