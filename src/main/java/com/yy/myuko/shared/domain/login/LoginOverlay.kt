/*
 * Renders a LoginEvent as a login-required dialog with its title and message; confirming dismisses
 * it and opens AuthRouter.Login single-top, while an auth route already on the stack suppresses
 * the dialog.
 */
package com.yy.myuko.shared.domain.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.yy.myuko.core.ui.foundation.overlay.OnceOverlay
import com.yy.myuko.core.ui.navigation.LocalNavigator
import com.yy.myuko.shared.presentation.navigation.AuthRouter
import com.yy.myuko.shared.presentation.widget.LoginRequiredDialog

class LoginOverlay : OnceOverlay<LoginEvent>() {

    @Composable
    override fun Overlay(event: LoginEvent, dismiss: () -> Unit) {
        val navigator = LocalNavigator.current
        // An auth route is already on the stack: drop the event instead of showing the dialog
        if (navigator.engine.findLastRoute(AuthRouter::class) != null) {
            // Dismissing inside a LaunchedEffect keyed on the event runs it once after composition
            // rather than during composition itself.
            LaunchedEffect(event) { dismiss() }
            return
        }
        LoginRequiredDialog(
            event.message,
            { dismiss(); navigator.navigate(AuthRouter.Login) { launchSingleTop = true } },
            dismiss,
            event.title,
        )
    }
}
