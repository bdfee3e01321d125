package com.yy.myuko.shared.data.calendar.model

import kotlinx.serialization.Serializable

/**
 * One film of the calendar answer with the date it updates on ([playDate], yyyy-MM-dd); absent
 * fields decode as empty, zero or false.
 */
@Serializable
internal data class CalendarVideoDataInfo(
    val id: String,
    val title: String = "",
    val coverUrl: String = "",
    val playDate: String = "",
    val currentEpisodes: Int = 0,
    val updateSchedule: String = "",
    val categoryId: String = "",
    val typeItemName: String = "",
    val tags: String = "",
    val billing: String = "",
    val isFavorite: Boolean = false,
    val isSubscribed: Boolean = false,
    val subTitle: String = "",
    val description: String = "",
    val year: String = "",
    val area: String = "",
)
