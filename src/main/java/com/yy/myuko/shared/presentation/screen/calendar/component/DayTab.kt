/*
 * Draws one tappable day cell for the calendar: a label from relativeDayOrWeekLabel sits above the
 * date text from formatToMMddDash, stacked and centred in a Column. Only isSelected changes the
 * look. It switches the title's colour and weight and the cell's fill and shape, while the date
 * line keeps one style in both states. The caller owns selection and receives taps through
 * onClick, so the cell keeps no selection state of its own.
 */
package com.yy.myuko.shared.presentation.screen.calendar.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.screen.calendar.formatToMMddDash
import com.yy.myuko.shared.presentation.screen.calendar.relativeDayOrWeekLabel

import kotlinx.datetime.LocalDate

@Composable
fun DayTab(
    date: LocalDate,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The title style is derived from the theme on every recomposition, so a new isSelected value
    // restyles the label at once; unselected it falls back to the average text colour at normal
    // weight.
    val titleStyle = MyukoTheme.typography.titleSmall.copy(
        color = if (isSelected) {
            MyukoTheme.colorScheme.brandColor
        } else {
            MyukoTheme.colorScheme.textAndIconColorAverage
        },
        fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal
    )
    val dateStyle = MyukoTheme.typography.labelMedium.copy(
        color = MyukoTheme.colorScheme.textAndIconColorPrimary,
        letterSpacing = 0.22.sp
    )
    // Modifier order matters here: background and clickable come before padding, so both the fill
    // and the tap area cover the padded box, and moving padding first would shrink them to the
    // text. indication = null shows no ripple, and the remembered interaction source keeps one
    // instance across recompositions.
    Column(
        modifier = modifier
            .background(
                color = if (isSelected) MyukoTheme.colorScheme.brandColorContainer else Color.Transparent,
                shape = if (isSelected) MyukoTheme.shapes.mediumSmall else MyukoTheme.shapes.smallMedium
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(
                PaddingValues(
                    start = MyukoTheme.paddings.extraLarge,
                    top = MyukoTheme.paddings.small,
                    end = MyukoTheme.paddings.extraLarge,
                    bottom = MyukoTheme.paddings.medium
                )
            ),
        verticalArrangement = Arrangement.spacedBy(
            space = MyukoTheme.paddings.extraSmall,
            alignment = Alignment.CenterVertically
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = relativeDayOrWeekLabel(date),
            style = titleStyle,
            textAlign = TextAlign.Center
        )
        Text(
            text = formatToMMddDash(date),
            style = dateStyle,
            textAlign = TextAlign.Center
        )
    }
}
