/*
 * Maps the three CurrentMembership cases to a title and subtitle, draws them in a rounded
 * full-width row, and picks the trailing label by whether the membership is active.
 */
package com.yy.myuko.shared.presentation.membership.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.domain.membership.model.CurrentMembership
import com.yy.myuko.shared.presentation.widget.SingleText

/**
 * The Me tab's membership card: the member's level and expiry, an expired level to renew, or the
 * invitation to join; a tap opens the member centre.
 */
@Composable
fun MembershipGuideBanner(
    membership: CurrentMembership,
    onClick: () -> Unit,
) {
    // Active and Expired both title the card with the level's name; only the subtitle tells them
    // apart.
    val (title, subtitle) = when (membership) {
        is CurrentMembership.Active -> membership.level.name to "会员生效中"
        is CurrentMembership.Expired -> membership.level.name to "会员已过期，续费恢复特权"
        // None carries no level, so fixed copy takes its place.
        CurrentMembership.None -> "开通会员" to "免广告 · 高清画质 · 抢先看"
    }
    // The whole row takes the tap, including its padding, because clickable comes before padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MyukoTheme.colorScheme.bgColorSecondaryContainer, MyukoTheme.shapes.medium)
            .clickable(onClick = onClick)
            .padding(MyukoTheme.paddings.large),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.extraSmall)) {
            SingleText(title, style = MyukoTheme.typography.titleMedium)
            SingleText(
                subtitle,
                style = MyukoTheme.typography.bodySmall.copy(color = MyukoTheme.colorScheme.textAndIconColorSecondary),
            )
        }
        // Only Active gets 查看 >, so an expired member sees the same 立即开通 > as a non-member.
        SingleText(
            if (membership is CurrentMembership.Active) "查看 >" else "立即开通 >",
            style = MyukoTheme.typography.labelLarge.copy(color = MyukoTheme.colorScheme.textAndIconColorBrand),
        )
    }
}
