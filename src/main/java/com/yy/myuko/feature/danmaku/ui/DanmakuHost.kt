/*
 * Renders the danmaku of a DanmakuHostState on a Canvas and drives its animation. A launched
 * effect installs a real text measurer into the state, then calls tick once per frame. The canvas
 * reports size changes to the state, reads frame so each change redraws it, and draws each placed
 * danmaku at the position forEachPlaced gives.
 */
package com.yy.myuko.feature.danmaku.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.sp

/**
 * Draws the danmaku of [state] and drives it once per frame. Text is drawn in [baseStyle] at the
 * config's font size, each in its own colour; the viewer's own are underlined.
 */
@Composable
fun DanmakuHost(state: DanmakuHostState, modifier: Modifier = Modifier, baseStyle: TextStyle = TextStyle.Default) {
    val measurer = rememberTextMeasurer()
    val density = LocalDensity.current
    LaunchedEffect(state, measurer) {
        // Replaces the state's length-based estimate. Px are turned into sp by dividing by
        // density: 36 px at density 2 gives 18 sp.
        state.measure = { text, fontSizePx ->
            val size = measurer.measure(text, baseStyle.copy(fontSize = (fontSizePx / density.density).sp), density = density).size
            size.width.toFloat() to size.height.toFloat()
        }
        // tick gets each frame's time and runs until the effect is cancelled.
        while (true) withFrameMillis(state::tick)
    }
    Canvas(modifier.fillMaxSize().onSizeChanged { state.setHostSize(it.width, it.height, density.density) }) {
        // Reading frame subscribes the draw pass, so each increment in the state triggers a
        // redraw.
        state.frame
        drawDanmakuItems(state, measurer, baseStyle)
    }
}

private fun DrawScope.drawDanmakuItems(state: DanmakuHostState, measurer: TextMeasurer, baseStyle: TextStyle) {
    state.forEachPlaced { danmaku, x, y ->
        val info = danmaku.presentation.danmaku
        val style = baseStyle.copy(
            color = Color(info.color),
            fontSize = (danmaku.danmakuHeight / 1.2f / density).sp,
            textDecoration = if (danmaku.presentation.isSelf) androidx.compose.ui.text.style.TextDecoration.Underline else null,
        )
        drawText(measurer, info.text, Offset(x, y), style)
    }
}
