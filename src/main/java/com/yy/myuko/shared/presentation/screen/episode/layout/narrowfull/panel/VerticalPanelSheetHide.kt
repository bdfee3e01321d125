/*
 * Suspends while the sheet state runs hide, then returns once it finishes.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel

import androidx.compose.material3.SheetState

private suspend fun SheetState.hideVerticalPanelSheet() {
    hide()
}
