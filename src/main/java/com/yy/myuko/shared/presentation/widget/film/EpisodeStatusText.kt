package com.yy.myuko.shared.presentation.widget.film

/**
 * The episode status shown on a cover. A custom text from the server wins; otherwise a finished
 * title shows its episode count, one still airing shows how far it has got, and the update
 * schedule is the fallback when no count is known.
 */
fun resolveEpisodeStatusText(
    customText: String,
    updateSchedule: String,
    isFinished: Boolean,
    totalEpisodes: Int,
    currentEpisodes: Int,
): String = when {
    customText.isNotBlank() -> customText
    isFinished && totalEpisodes > 0 -> "${totalEpisodes}集全"
    currentEpisodes > 0 -> "更新至${currentEpisodes}集"
    else -> updateSchedule
}
