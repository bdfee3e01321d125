package com.yy.myuko.shared.presentation.screen.main.me

/** One-off effects of the Me tab. */
sealed interface MeEffect {
    data object NavigateToFeedback : MeEffect
}
