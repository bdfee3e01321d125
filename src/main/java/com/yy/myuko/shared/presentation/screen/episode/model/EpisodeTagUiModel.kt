package com.yy.myuko.shared.presentation.screen.episode.model

/** A style tag on the detail; a navigable tag opens the film list for it. */
data class EpisodeTagUiModel(
    val name: String,
    val isNavigable: Boolean,
)
