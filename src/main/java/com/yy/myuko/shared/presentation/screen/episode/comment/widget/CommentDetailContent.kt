/*
 * Shows a small ring progress indicator centered in a full-width, padded row, for use as one item
 * inside a lazy list on the comment detail screen.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.RingProgressIndicator

/**
 * The LazyItemScope receiver means this can only be called from an item block of a lazy list; the
 * body does not use the scope.
 */
@Composable
fun LazyItemScope.commentDetailRingItem() {
    // Full width with centered content keeps the ring in the middle whatever the list width, and
    // the medium padding sets the space around it.
    Box(
        modifier = Modifier.fillMaxWidth().padding(MyukoTheme.paddings.medium),
        contentAlignment = Alignment.Center
    ){
        RingProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = MyukoTheme.colorScheme.textAndIconColorAverage,
            strokeWidth = 2.dp,
        )
    }
}
