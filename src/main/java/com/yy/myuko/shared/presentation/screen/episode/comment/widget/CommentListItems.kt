/*
 * Provides three stateless building blocks for the comment list: a fixed-height gap, a centered 24
 * dp loading ring and an edge indicator that hands off to the app's shared indicator. None of them
 * keeps state or depends on call order.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.EdgeDisplayState
import com.yy.myuko.core.ui.foundation.widgets.LodeEdge
import com.yy.myuko.core.ui.foundation.widgets.RingProgressIndicator
import com.yy.myuko.shared.presentation.widget.AppEdgeIndicator

@Composable
fun LazyItemScope.spacerItem(){
    // The gap height comes from the theme's medium padding, so list spacing follows the theme.
    Spacer(Modifier.height(MyukoTheme.paddings.medium))
}

@Composable
fun LazyItemScope.loadingItem(){
    // Uses the same layout as the comment detail ring row: full width, centered and padded on all
    // sides by the theme's medium padding.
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

/**
 * Unlike the items above, this is not a LazyItemScope extension, so it can be used outside a lazy
 * list.
 */
@Composable
fun edgeIndicator(
    lodeEdge: LodeEdge,
    displayState: EdgeDisplayState,
    value: Float
){
    // Passes the edge and display state positionally, without changes, to the app-level indicator.
    AppEdgeIndicator(lodeEdge, displayState)
}
