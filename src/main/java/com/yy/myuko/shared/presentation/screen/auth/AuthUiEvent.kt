package com.yy.myuko.shared.presentation.screen.auth

import com.yy.myuko.feature.dynamiclayout.event.ComponentEvent

/** Screen events the screen handles itself (navigation); [AuthAction]s go to the view model. */
sealed interface AuthUiEvent : ComponentEvent {
    data object NavigatePopBack : AuthUiEvent

    data object ForgetPasswordClicked : AuthUiEvent
}
