/*
 * Immutable value pairing a player code with a title, compared by content.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel

data class VerticalPlaySourcePanelItem(
    val playerCode: String,
    val title: String,
)
