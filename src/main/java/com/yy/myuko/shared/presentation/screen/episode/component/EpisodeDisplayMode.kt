package com.yy.myuko.shared.presentation.screen.episode.component

/** Episodes are shown as a grid of short cells, or as a list when their names are long. */
enum class EpisodeDisplayMode {
    Grid,
    List,
}

/** Longest episode name (in characters) that still fits a grid cell. */
private const val GRID_NAME_MAX_LENGTH = 4

/** Grid when every name is short enough for a grid cell (numbers like "01", "12"), else List. */
fun determineEpisodeDisplayModeByNames(names: List<String>): EpisodeDisplayMode =
    if (names.all { it.trim().length <= GRID_NAME_MAX_LENGTH }) EpisodeDisplayMode.Grid else EpisodeDisplayMode.List
