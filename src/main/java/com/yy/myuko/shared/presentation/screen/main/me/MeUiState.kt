package com.yy.myuko.shared.presentation.screen.main.me

import androidx.compose.runtime.Stable

import com.yy.myuko.shared.domain.favorite.model.FavoriteItem
import com.yy.myuko.shared.domain.playhistory.model.PlayHistory

/**
 * 「我的」Tab 的 UI State。
 */
@Stable
public data class MeUiState(
  val isLoggedIn: Boolean = false,
  val isLoading: Boolean = true,
  val errorMessage: String? = null,
  val userId: String = "",
  val userName: String = "",
  val userAvatar: String = "",
  val userPhone: String = "",
  val userEmail: String = "",
  val showBindEmailBtn: Boolean = false,
  val hasNewMessages: Boolean = false,
  val recentHistories: List<PlayHistory> = emptyList(),
  val recentFavorites: List<FavoriteItem> = emptyList(),
)
