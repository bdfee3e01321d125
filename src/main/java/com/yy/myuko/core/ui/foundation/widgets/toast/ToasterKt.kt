/*
 * Gives composables access to a Toaster through a composition local that defaults to the
 * companion, plus shortcuts that build error, loading or success toasts with DefaultToasts and
 * show them.
 */
@file:JvmName("ToasterKt")

package com.yy.myuko.core.ui.foundation.widgets.toast

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalToaster: ProvidableCompositionLocal<Toaster> =
    staticCompositionLocalOf<Toaster> { Toaster }

fun Toaster.failed(text: String, config: ToastConfig = ToastConfig.Default) =
    show(DefaultToasts.error(text, config = config))

fun Toaster.loading(text: String = "加载中...", config: ToastConfig = ToastConfig.Loading) =
    show(DefaultToasts.loading(text = text, config = config))

fun Toaster.succeed(text: String, config: ToastConfig = ToastConfig.Default) =
    show(DefaultToasts.success(text, config = config))

/**
 * Shows the same text in both cases: a success toast when condition is true, an error toast
 * otherwise.
 */
fun Toaster.showSucceedIfTrue(
    text: String,
    condition: Boolean,
    config: ToastConfig = ToastConfig.Default
) =
    if (condition) succeed(text, config) else failed(text, config)
