/*
 * Provides a full-width vertical drag strip with a small pill centered in it. The raw drag deltas
 * and the release velocity are handed to callers that move and then settle a panel.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme

/** The bar at the top of a [DraggablePanel]; dragging it moves the panel, letting go settles it. */
@Composable
fun DraggablePanelHandle(
    onDrag: (Float) -> Unit,
    onDragEnd: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    // draggable reports each vertical pixel delta, positive downward, through onDrag, and the
    // release velocity through onDragStopped. Padding is applied after draggable, so the padded
    // area is part of the touch target.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .draggable(
                state = rememberDraggableState { delta -> onDrag(delta) },
                orientation = Orientation.Vertical,
                onDragStopped = { velocity -> onDragEnd(velocity) },
            )
            .padding(vertical = MyukoTheme.paddings.medium),
        contentAlignment = Alignment.Center,
    ) {
        // The visible grip is a 39×4 dp pill in the border color; it takes no input of its own.
        Box(
            Modifier
                .width(39.dp)
                .height(4.dp)
                .background(MyukoTheme.colorScheme.componentBorder, CircleShape),
        )
    }
}
