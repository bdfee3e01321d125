package com.yy.myuko.shared.presentation.widget.film

/**
 * A film as a card shows it. The favourite folder id is empty when the user is not signed in or
 * the film is not a favourite; [channelIndex] is the film's channel position in the channel list,
 * null when its channel is unknown.
 */
data class FilmUiModel(
    val vodId: String,
    val name: String,
    val date: String = "",
    val coverUrl: String,
    val episodeNum: String = "",
    val updateDesc: String = "",
    val channelId: String = "",
    val categoryName: String = "",
    val typeItemNames: List<String> = emptyList(),
    val quality: String = "",
    val isVip: Boolean = false,
    val isFavorite: Boolean = false,
    val favoriteFolderId: String = "",
    val isSubscribed: Boolean = false,
    val subTitle: String = "",
    val description: String = "",
    val year: Int = 0,
    val area: String = "",
    val channelName: String = "",
    val channelIndex: Int? = null,
)
