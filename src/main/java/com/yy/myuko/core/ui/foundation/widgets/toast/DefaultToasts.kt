/*
 * Builds ready-made icon-and-text toasts. The loading toast uses the Loading config, which is
 * centered, has no duration and blocks input. The success and error toasts use the default config.
 * Each one passes its color into its icon lambda.
 */
package com.yy.myuko.core.ui.foundation.widgets.toast

import androidx.compose.ui.graphics.Color

/** Reusable factories for common Toast presentations backed by [ToastIcons]. */
object DefaultToasts {

  fun loading(
    text: String = "加载中...",
    color: Color = Color.Unspecified,
    config: ToastConfig = ToastConfig.Loading,
  ): Toast.IconText = Toast.IconText(text, config) {
    // Passing config.layout keeps the indicator in step with the toast's own layout.
    ToastLoadingIndicator(color, config.layout)
  }

  fun success(
    text: String,
    color: Color = Color.Unspecified,
    config: ToastConfig = ToastConfig.Default,
  ): Toast.IconText = Toast.IconText(text, config) {
    ToastStatusIcon(ToastIcons.Success, color)
  }

  fun error(
    text: String,
    color: Color = Color.Unspecified,
    config: ToastConfig = ToastConfig.Default,
  ): Toast.IconText = Toast.IconText(text, config) {
    ToastStatusIcon(ToastIcons.Error, color)
  }
}
