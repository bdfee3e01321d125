/*
 * Keeps one composable lambda in a singleton so every caller passes the same function instance.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.scaffold

import androidx.compose.runtime.Composable
import com.yy.myuko.core.ui.foundation.widgets.EdgeDisplayState
import com.yy.myuko.core.ui.foundation.widgets.LodeEdge
import com.yy.myuko.shared.presentation.widget.AppEdgeIndicator

/**
 * 提供稳定的函数相等性，避免重组
 */
internal object ComposableSingletons {

    /**
     * Ignores the Float argument and passes only the edge and display state to AppEdgeIndicator.
     */
    val edgeIndicatorLambda: @Composable (LodeEdge, EdgeDisplayState, Float) -> Unit =
        { edge, state, _ ->
            AppEdgeIndicator(edge, state)
        }
}
