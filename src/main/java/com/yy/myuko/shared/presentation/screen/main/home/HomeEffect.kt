package com.yy.myuko.shared.presentation.screen.main.home

/** One-off effects of the home page; each carries the message the toaster shows. */
sealed interface HomeEffect {
    val message: String

    /** A message for the toaster. */
    data class ShowMessage(override val message: String) : HomeEffect
}
