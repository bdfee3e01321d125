/*
 * Composable helpers for the welfare screen. drawGlowCircles takes circle positions laid out on a
 * fixed 343 x 142 design grid, scales them to the box it is given and draws each one as a blurred
 * white circle. The preview helper renders WelfareContent with fake state and empty callbacks. The
 * header helper shows TaskCenterHeader as a lazy list item.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.times
import kotlin.comparisons.minOf

object ComposableSingletonsWelfareContent {
    // Glow circle positions are authored on a 343 x 142 dp card and scaled to the real size.
    @Composable
    fun drawGlowCircles(drawScope: BoxWithConstraintsScope) {
        val widthScale = drawScope.maxWidth / 343f
        val heightScale = drawScope.maxHeight / 142f
        // Each scale is Dp per design unit, so a design coordinate times a scale gives Dp. The
        // radius uses the smaller scale so a circle stays round on a stretched box. For a 686 x
        // 142 box, the scales are 2 and 1, and a radius of 10 stays 10 dp.
        val scale = minOf(widthScale, heightScale)
        WatchCardGlowCircles.forEach { circle ->
            val radius = circle.radius * scale
            Box(
                modifier = Modifier
                    .offset(
                        x = circle.centerX * widthScale - radius,
                        y = circle.centerY * heightScale - radius,
                    )
                    .size(radius * 2)
                    .blur(circle.blur, edgeTreatment = BlurredEdgeTreatment.Unbounded)
                    .background(Color.White.copy(alpha = circle.alpha), CircleShape),
            )
        }
    }

    @Composable
    fun previewWelfareContent(columnScope: ColumnScope) {
        WelfareContent(
            fakeWelfareState,
            ::ignoreWelfareAction,
            ::doNothing,
        )
    }

    @Composable
    fun taskCenterHeaderItem(item: LazyItemScope) {
        TaskCenterHeader()
    }

    /**
     * The empty callbacks below stand in for the action and click handlers in the preview.
     */
    fun ignoreWelfareAction(action: WelfareAction) = Unit

    fun doNothing() = Unit
}
