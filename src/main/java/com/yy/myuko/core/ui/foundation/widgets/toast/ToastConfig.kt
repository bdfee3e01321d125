/*
 * Holds a toast's layout, placement, duration and input interception. Position defaults from
 * layout, bottom for horizontal and center for vertical, unless it is passed explicitly.
 */
package com.yy.myuko.core.ui.foundation.widgets.toast

import androidx.compose.runtime.Immutable
import kotlin.time.Duration

@Immutable
data class ToastConfig(
  val layout: ToastLayout = ToastLayout.Horizontal,
  val position: ToastPosition = when (layout) {
    ToastLayout.Horizontal -> ToastPosition.Bottom
    ToastLayout.Vertical -> ToastPosition.Center
  },
  val duration: Duration? = DEFAULT_TOAST_DURATION,
  val interceptBackPress: Boolean = false,
  val interceptOutsideClick: Boolean = false,
) {
  companion object {
    val Default = ToastConfig()
    /**
     * Centered, with no duration, and it intercepts back presses and outside clicks.
     */
    val Loading = ToastConfig(
      position = ToastPosition.Center,
      duration = null,
      interceptBackPress = true,
      interceptOutsideClick = true,
    )
  }
}
