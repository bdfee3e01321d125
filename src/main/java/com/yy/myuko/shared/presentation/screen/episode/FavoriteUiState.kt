/*
 * Immutable favorite status, count, id and loading flag; defaults mean unfavorited, idle.
 */
package com.yy.myuko.shared.presentation.screen.episode

data class FavoriteUiState(
    val isFavorited: Boolean = false,
    val favoriteCount: Int = 0,
    val favoriteId: String = "",
    val isLoading: Boolean = false,
)
