/*
 * Draws a centered row of small bar indicators, one per page of the given pager. The bar whose
 * index equals the pager's current page gets the active color, and the rest use the theme's
 * disabled text color. Because currentPage is read during composition, the highlight moves
 * whenever currentPage changes.
 */
package com.yy.myuko.shared.presentation.screen.splash.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme

import theming.activePageIndicatorColor

@Composable
fun SplashPagerSlider(pageState: PagerState) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        // A pager with zero pages yields an empty row.
        repeat(pageState.pageCount) { iteration ->
            val color =
                if (pageState.currentPage == iteration) {
                    activePageIndicatorColor(MyukoTheme)
                } else {
                    MyukoTheme.colorScheme.textAndIconColorDisabled
                }
            Box(
                modifier =
                    Modifier
                        .size(16.dp, 5.dp)
                        .background(color, MyukoTheme.shapes.small),
            )
        }
    }
}
