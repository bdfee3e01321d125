package com.yy.myuko.shared.data.search.model

import kotlinx.serialization.Serializable

/** One film of a search answer; absent fields decode as empty, zero or false. */
@Serializable
data class SearchVideoApiItem(
    val id: String,
    val title: String = "",
    val subTitle: String = "",
    val coverUrl: String = "",
    val posterUrl: String = "",
    val totalEpisodes: Int = 0,
    val currentEpisodes: Int = 0,
    val isFinished: Boolean = false,
    val updateSchedule: String = "",
    val customText: String = "",
    val playCount: Int = 0,
    val score: Double = 0.0,
    val tags: String = "",
)
