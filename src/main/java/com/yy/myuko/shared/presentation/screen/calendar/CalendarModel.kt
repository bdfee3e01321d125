/*
 * Formats a film's category line and update tag, where the tag falls back to the episode number
 * when the update description is blank.
 */
package com.yy.myuko.shared.presentation.screen.calendar

/**
 * Null parts, years of zero or below and blank strings are dropped; for example, name "Drama",
 * year 0, area "US" and types ["Comedy"] give "Drama/US/Comedy".
 */
fun FilmUiModel.categoryMetaLine(): String =
    listOfNotNull(categoryName, year.takeIf { it > 0 }?.toString(), area, *typeItemNames.toTypedArray())
        .filter { it.isNotBlank() }
        .joinToString("/")

fun FilmUiModel.updateTagText(): String = updateDesc.ifBlank { episodeNum }
