/*
 * Wraps the material3 indeterminate CircularProgressIndicator with app defaults: brand colour, a 2
 * dp stroke and a transparent track.
 */
package com.yy.myuko.core.ui.foundation.widgets

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme

/** 不确定进度的转圈，默认用品牌色；[trackColor] 画在圈下的轨道（默认透明）。 */
@Composable
fun RingProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MyukoTheme.colorScheme.brandColor,
    strokeWidth: Dp = 2.dp,
    trackColor: Color = Color.Transparent,
) {
    // No progress value is passed, so it always spins.
    CircularProgressIndicator(modifier = modifier, color = color, strokeWidth = strokeWidth, trackColor = trackColor)
}
