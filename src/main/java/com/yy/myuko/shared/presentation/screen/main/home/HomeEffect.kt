package com.yy.myuko.shared.presentation.screen.main.home

/** One-off effects of the home page. */
sealed interface HomeEffect {
    /** A message for the toaster. */
    data class ShowMessage(val message: String) : HomeEffect
}
