/*
 * Composable that draws DefaultEdgeIndicator for the given edge and display state. It takes its
 * styling from MyukoTheme: the brand color, small body text and small padding.
 */
package com.yy.myuko.shared.presentation.widget

import androidx.compose.runtime.Composable
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.DefaultEdgeIndicator
import com.yy.myuko.core.ui.foundation.widgets.EdgeDisplayState
import com.yy.myuko.core.ui.foundation.widgets.LodeEdge

@Composable
fun AppEdgeIndicator(
  lodeEdge: LodeEdge,
  displayState: EdgeDisplayState,
) {
  val bodySmall = MyukoTheme.typography.bodySmall
  DefaultEdgeIndicator(
    lodeEdge,
    displayState,
    MyukoTheme.colorScheme.brandColor,
    bodySmall,
    MyukoTheme.paddings.small,
  )
}
