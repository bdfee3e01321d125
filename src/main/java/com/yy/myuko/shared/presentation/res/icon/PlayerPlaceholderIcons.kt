/*
 * Builds the player bar's icons as white solid shapes through placeholderIcon. Each one is kept in
 * its own map keyed by name, separate from the cache in PlaceholderIcons.kt.
 */
package com.yy.myuko.shared.presentation.res.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector

// Placeholder art (solid shapes, as in PlaceholderIcons.kt) for the player bar's icons.

private val playerIcons = HashMap<String, ImageVector>()

/**
 * The first call for a name builds and stores the vector; later calls return the stored one.
 */
private fun playerIcon(name: String, shape: PlaceholderShape): ImageVector =
    playerIcons.getOrPut(name) { placeholderIcon(name, SolidColor(Color.White), shape) }

val AppIcons.Play: ImageVector get() = playerIcon("Play", PlaceholderShape.Triangle)
val AppIcons.Pause: ImageVector get() = playerIcon("Pause", PlaceholderShape.Bar)
val AppIcons.PlayDanmakuSend: ImageVector get() = playerIcon("PlayDanmakuSend", PlaceholderShape.Triangle)
val AppIcons.Fullscreen: ImageVector get() = playerIcon("Fullscreen", PlaceholderShape.Square)
val AppIcons.More: ImageVector get() = playerIcon("More", PlaceholderShape.Circle)
