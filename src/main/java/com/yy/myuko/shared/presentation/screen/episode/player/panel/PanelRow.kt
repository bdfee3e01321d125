/*
 * Draws one tappable option line for the landscape side-sheet panels: the label text, followed by
 * the member label when the option is members-only. Selection changes only the text's colour and
 * weight, so selected and unselected rows keep the same size.
 */
package com.yy.myuko.shared.presentation.screen.episode.player.panel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.MemberAccessLabel

/**
 * One option row of a landscape side-sheet panel: the selected row is in the brand colour, and a
 * members-only option carries the member label ([vipFlag]).
 */
@Composable
fun PanelRow(
    label: String,
    vipFlag: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding, so the whole padded row takes the tap, not just the text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = MyukoTheme.paddings.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = if (selected) MyukoTheme.colorScheme.brandColor else Color.White,
            style = MyukoTheme.typography.bodyMedium,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
        )
        // The spacer is added only together with the label, so rows without it have no trailing
        // gap.
        if (vipFlag) {
            Spacer(Modifier.width(MyukoTheme.paddings.extraSmall))
            MemberAccessLabel()
        }
    }
}
