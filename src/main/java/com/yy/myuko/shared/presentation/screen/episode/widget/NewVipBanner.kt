/*
 * Draws a full-width, tappable promotional row on the brand container colour: a title over a
 * subtitle on the left and the member forward label at the end. The caller can replace the text
 * and shape defaults, and the row's only behaviour is to call onClick on a tap.
 */
package com.yy.myuko.shared.presentation.screen.episode.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.RectangleShape
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.membership.component.MemberForwardLabel

/**
 * The banner that offers membership time for watching an ad video; a tap starts the offer
 * ([onClick]).
 */
@Composable
fun NewVipBanner(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String = "观看视频 免费领取会员权益",
    subtitle: String = "每日次数有限速来领取～",
    shape: Shape = RectangleShape,
) {
    val colors = MyukoTheme.colorScheme
    // clickable comes after background and before padding, so the whole coloured area, padding
    // included, takes the tap.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.brandColorContainer, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = MyukoTheme.paddings.large, vertical = MyukoTheme.paddings.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the text all the width the label leaves, which pushes the label to the
        // end.
        Column(Modifier.weight(1f)) {
            Text(title, color = colors.textAndIconColorPrimary, style = MyukoTheme.typography.bodyMedium)
            Text(subtitle, color = colors.textAndIconColorSecondary, style = MyukoTheme.typography.bodySmall)
        }
        MemberForwardLabel(color = colors.brandColor)
    }
}
