package com.yy.myuko.shared.presentation.screen.episode.player.panel

/** How an episode cell is laid out: a full-width list row, a grid cell, or a chip as wide as its label. */
enum class EpisodeCellLayoutMode {
    List,
    Grid,
    Chip,
}
