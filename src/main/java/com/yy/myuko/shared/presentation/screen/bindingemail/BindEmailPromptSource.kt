package com.yy.myuko.shared.presentation.screen.bindingemail

/** Whether the bind-email prompt was raised by the app or asked for by the user. */
enum class BindEmailPromptSource {
    Auto,
    Manual,
}
