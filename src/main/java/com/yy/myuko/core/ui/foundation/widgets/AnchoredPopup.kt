/*
 * Shows a Compose Popup placed by AnchoredPopupPositionProvider and passes dismissal, properties
 * and content straight through; by default it sits above the anchor's start edge with no offset.
 */
package com.yy.myuko.core.ui.foundation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

@Composable
fun AnchoredPopup(
    alignment: Alignment = Alignment.TopStart,
    offset: IntOffset = IntOffset.Zero,
    onDismissRequest: (() -> Unit)? = null,
    properties: PopupProperties = PopupProperties(),
    content: @Composable () -> Unit
) {
    Popup(
        popupPositionProvider = AnchoredPopupPositionProvider(alignment, offset),
        onDismissRequest = onDismissRequest,
        properties = properties,
        content = content
    )
}
