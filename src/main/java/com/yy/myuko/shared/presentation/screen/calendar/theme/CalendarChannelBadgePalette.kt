/*
 * Holds four badge colors and maps any integer onto one of them, cycling every four values.
 */
package com.yy.myuko.shared.presentation.screen.calendar.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
internal data class CalendarChannelBadgePalette(
  val firstChannel: Color,
  val secondChannel: Color,
  val thirdChannel: Color,
  val fourthChannel: Color,
) {
  /**
   * Unlike %, mod never returns a negative result, so -1 selects fourthChannel.
   */
  fun colorFor(enumValue: Int): Color = when (enumValue.mod(4)) {
    0 -> firstChannel
    1 -> secondChannel
    2 -> thirdChannel
    else -> fourthChannel
  }
}
