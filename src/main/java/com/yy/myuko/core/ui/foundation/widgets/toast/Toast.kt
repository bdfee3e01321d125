/*
 * Models a toast as a sealed interface with a text-only variant and an icon-with-text variant. Its
 * duration, layout and position are read through from its ToastConfig. The companion factories
 * capture their arguments into anonymous objects, so call sites get constructor-like calls instead
 * of implementing the interfaces themselves.
 */
package com.yy.myuko.core.ui.foundation.widgets.toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import kotlin.time.Duration

/** Describes a single toast's content and behavior. */
@Immutable
sealed interface Toast {
  val config: ToastConfig

  val duration: Duration?
    get() = config.duration

  val layout: ToastLayout
    get() = config.layout

  val position: ToastPosition
    get() = config.position

  @Immutable
  interface Text : Toast {
    val text: String
  }

  @Immutable
  interface IconText : Toast {
    val text: String?
    val icon: @Composable () -> Unit
  }

  companion object {
    fun Text(
      text: String,
      config: ToastConfig = ToastConfig.Default,
    ): Text {
      // Copying the parameters into locals stops the object's same-named properties from shadowing
      // them inside the initializers.
      val toastText = text
      val toastConfig = config
      return object : Text {
        override val text: String = toastText
        override val config: ToastConfig = toastConfig
      }
    }

    fun IconText(
      text: String?,
      config: ToastConfig,
      icon: @Composable () -> Unit,
    ): IconText {
      val toastText = text
      val toastConfig = config
      val toastIcon = icon
      return object : IconText {
        override val text: String? = toastText
        override val config: ToastConfig = toastConfig
        override val icon: @Composable () -> Unit = toastIcon
      }
    }
  }
}
