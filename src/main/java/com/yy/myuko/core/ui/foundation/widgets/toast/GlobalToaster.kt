/*
 * Broadcasts toast commands across the app. show and dismiss wrap each request in a ToastEvent and
 * push it without suspending into a shared flow, which collectors read through events.
 */
package com.yy.myuko.core.ui.foundation.widgets.toast

import androidx.compose.runtime.Stable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Stable
object GlobalToaster : Toaster {
  /**
   * DROP_OLDEST discards the oldest event once the eight slots overflow, so tryEmit never fails.
   */
  private val _events = MutableSharedFlow<ToastEvent>(
    extraBufferCapacity = 8,
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
  )
  val events: SharedFlow<ToastEvent> = _events.asSharedFlow()

  override fun show(toast: Toast) {
    _events.tryEmit(ToastEvent.Show(toast))
  }

  override fun dismiss() {
    _events.tryEmit(ToastEvent.Dismiss)
  }
}
