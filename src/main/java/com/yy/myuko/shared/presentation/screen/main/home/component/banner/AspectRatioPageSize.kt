/*
 * Sizes each pager page to the width that keeps the aspect ratio at the maximum height, falling
 * back to the available space when that width is too wide.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.banner

import androidx.compose.foundation.pager.PageSize
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * 画像のアスペクト比を維持するためのPageSize実装です。
 */
internal class AspectRatioPageSize(
    private val aspectRatio: Float,
    private val maxHeightDp: Dp,
) : PageSize {

    override fun Density.calculateMainAxisPageSize(
        availableSpace: Int,
        pageSpacing: Int,
    ): Int {

        val maxHeightPx = maxHeightDp.roundToPx()
        val targetWidth = (maxHeightPx * aspectRatio).toInt()
        // For example, 100px height at ratio 1.5 gives 150px, which is kept when available space
        // plus spacing is at least 150px.
        return if (targetWidth <= availableSpace + pageSpacing) {
            targetWidth
        } else {
            availableSpace
        }
    }
}
