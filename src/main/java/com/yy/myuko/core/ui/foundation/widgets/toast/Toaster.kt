/*
 * Defines the contract for showing and dismissing toasts; the companion forwards every call to
 * GlobalToaster, so the bare name Toaster can be passed wherever a Toaster is expected.
 */
package com.yy.myuko.core.ui.foundation.widgets.toast

import androidx.compose.runtime.Stable

@Stable
interface Toaster {

    fun show(toast: Toast)

    fun show(text: String) {
        show(Toast.Text(text))
    }

    fun dismiss()

    companion object : Toaster {
        private val delegate: Toaster get() = GlobalToaster

        override fun show(toast: Toast) = delegate.show(toast)

        override fun show(text: String) = delegate.show(text)

        override fun dismiss() = delegate.dismiss()
    }
}
