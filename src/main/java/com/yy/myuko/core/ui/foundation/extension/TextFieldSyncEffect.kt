/*
 * Keeps a TextFieldState and a caller-owned text string in step in both directions. One effect
 * pushes new external text into the field. Another watches the field and reports user edits back
 * through onTextChange.
 */
package com.yy.myuko.core.ui.foundation.extension

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun TextFieldSyncEffect(
    textFieldState: TextFieldState,
    text: String,
    onTextChange: (CoroutineScope, String) -> Unit,
) {
    // Lets the long-running collector read the latest text and callback without restarting its
    // effect.
    val currentText by rememberUpdatedState(text)
    val currentOnTextChange by rememberUpdatedState(onTextChange)

    // Skips the edit when the text is already equal, so the caller's own echoed value causes no
    // rewrite.
    LaunchedEffect(text) {
        if (textFieldState.text.toString() != text) {
            textFieldState.edit { replace(0, length, text) }
        }
    }

    LaunchedEffect(textFieldState) {
        snapshotFlow { textFieldState.text.toString() }
            .distinctUntilChanged()
            .collect {
                // Only report edits that differ from the externally supplied text
                if (it != currentText) {
                    // Example: with text "ab" and the user typing "abc", this reports "abc". Work
                    // launched in the scope is cancelled when the effect leaves.
                    currentOnTextChange(this@LaunchedEffect, it)
                }
            }
    }
}
