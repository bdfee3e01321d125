/*
 * Value that pairs an item width in Dp with an overflow flag.
 */
package com.yy.myuko.shared.presentation.widget

import androidx.compose.ui.unit.Dp

data class AdaptiveItemWidth(
  val itemWidth: Dp,
  val isOverflowing: Boolean,
)
