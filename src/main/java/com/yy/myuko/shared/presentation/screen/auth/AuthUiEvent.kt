package com.yy.myuko.shared.presentation.screen.auth

/** Screen events the screen handles itself (navigation); [AuthAction]s go to the view model. */
sealed interface AuthUiEvent {
    data object NavigatePopBack : AuthUiEvent

    data object ForgetPasswordClicked : AuthUiEvent
}
