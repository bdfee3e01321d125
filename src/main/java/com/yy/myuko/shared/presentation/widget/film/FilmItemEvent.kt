package com.yy.myuko.shared.presentation.widget.film

import com.yy.myuko.feature.dynamiclayout.event.ComponentEvent

/** Events a film item publishes. */
sealed interface FilmItemEvent : ComponentEvent {
    /** The film [filmId] was tapped. */
    data class Clicked(val filmId: String) : FilmItemEvent
}
