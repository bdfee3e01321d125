package com.yy.myuko.shared.presentation.screen.calendar

/**
 * One film on a calendar day. The favourite folder id is empty when the film is not favourited;
 * [channelIndex] is its channel's place in the channel bar (null for an unknown channel).
 */
data class FilmUiModel(
    val vodId: String,
    val name: String,
    val date: String,
    val coverUrl: String,
    val episodeNum: String,
    val updateDesc: String,
    val channelId: String,
    val categoryName: String,
    val typeItemNames: List<String>,
    val quality: String,
    val isVip: Boolean,
    val isFavorite: Boolean,
    val favoriteFolderId: String,
    val isSubscribed: Boolean,
    val subTitle: String,
    val description: String,
    val year: Int,
    val area: String,
    val channelName: String,
    val channelIndex: Int?,
)
