/*
 * Position, radius, opacity and blur of one glow circle, in 343 x 142 design units.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import androidx.compose.ui.unit.Dp

internal data class WatchCardGlowCircle(
    val centerX: Float,
    val centerY: Float,
    val radius: Float,
    val alpha: Float,
    val blur: Dp,
)
