/*
 * Draws a horizontally scrolling row of pill labels. The entry whose index equals selected gets
 * the secondary-container background and brand text colour, and every other entry uses the page
 * background with secondary text. A tap sends the tapped index back to the caller, which must pass
 * it back in as selected for the highlight to move.
 */
package com.yy.myuko.shared.presentation.screen.film.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.widget.SingleText

/** One row of choices; the [selected] one is highlighted, a tap reports its position. */
@Composable
fun FilterRow(
    labels: List<String>,
    selected: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = MyukoTheme.paddings.large),
        horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small),
    ) {
        // Items are matched to selected by position only, so a selected value outside 0 until
        // labels.size, such as -1, leaves every pill unhighlighted.
        itemsIndexed(labels) { index, label ->
            val isSelected = index == selected
            // The background and the click come before the padding in the modifier chain, so both
            // the fill and the tap area cover the padded pill.
            SingleText(
                label,
                modifier = Modifier
                    .background(
                        if (isSelected) MyukoTheme.colorScheme.bgColorSecondaryContainer else MyukoTheme.colorScheme.bgColorPage,
                        MyukoTheme.shapes.full,
                    )
                    .clickable { onSelect(index) }
                    .padding(horizontal = MyukoTheme.paddings.medium, vertical = MyukoTheme.paddings.small),
                style = MyukoTheme.typography.labelLarge.copy(
                    color = if (isSelected) MyukoTheme.colorScheme.textAndIconColorBrand else MyukoTheme.colorScheme.textAndIconColorSecondary,
                ),
            )
        }
    }
}
