/*
 * Commands sent through the toaster: show a given toast, or dismiss.
 */
package com.yy.myuko.core.ui.foundation.widgets.toast

import androidx.compose.runtime.Immutable

@Immutable
sealed interface ToastEvent {
  @Immutable
  data class Show(
    val toast: Toast,
  ) : ToastEvent

  data object Dismiss : ToastEvent
}
