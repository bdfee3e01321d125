/*
 * Draws a full-size overlay for a banner with the title in white at its bottom-start corner. The
 * overlay is a vertical gradient that stays transparent for the top 70% of the height, then
 * darkens to 40% black at the bottom edge.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.widget.SingleText

@Composable
fun BannerMask(
    title: String
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    0.7f to Color.Transparent,
                    1f to Color.Black.copy(alpha = 0.4f)
                )
            )
            .padding(
                MyukoTheme.paddings.huge
            ),
        contentAlignment = Alignment.BottomStart
    ) {
        // The white text relies on the darkened bottom band for contrast against the image.
        SingleText(
            text = title,
            color = Color.White,
            style = MyukoTheme.typography.bodyLarge
        )
    }
}
