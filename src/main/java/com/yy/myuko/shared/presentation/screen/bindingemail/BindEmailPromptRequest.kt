/*
 * Holds a prompt's source and the callback to run after a successful binding.
 */
package com.yy.myuko.shared.presentation.screen.bindingemail

data class BindEmailPromptRequest(
    val source: BindEmailPromptSource,
    val onSuccess: () -> Unit,
)
