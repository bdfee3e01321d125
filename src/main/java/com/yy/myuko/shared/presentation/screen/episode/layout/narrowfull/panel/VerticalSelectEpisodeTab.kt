package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel

/** The two tabs of the portrait episode panel. */
enum class VerticalSelectEpisodeTab {
    Intro,
    Episode,
}
