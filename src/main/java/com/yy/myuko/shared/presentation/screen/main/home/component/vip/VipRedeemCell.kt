/*
 * Draws a pill-shaped "兑换会员" entry made of a caller-supplied icon, its label and a close mark, and
 * animates it in and out with closed. The cell holds no state of its own. A tap on the body is
 * reported as a UI event and a tap on the close mark as an action, and the cell hides only when
 * the caller passes closed as true.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.vip

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.close2
import com.yy.myuko.shared.presentation.screen.main.home.HomeAction
import com.yy.myuko.shared.presentation.screen.main.home.HomeUiEvent
import com.yy.myuko.shared.presentation.widget.SingleText

/**
 * The floating "兑换会员" cell of the home page: a tap publishes [HomeUiEvent.VipRedeemClicked],
 * the close mark [HomeAction.CloseVipRedeem]; hidden once [closed].
 */
@Composable
internal fun VipRedeemCell(
    icon: @Composable () -> Unit,
    onEvent: (HomeUiEvent) -> Unit,
    onAction: (HomeAction) -> Unit,
    closed: Boolean,
) {
    // When closed turns true the row plays its exit animation and then leaves composition; turning
    // it false animates it back in.
    AnimatedVisibility(visible = !closed) {
        // clip comes before background and clickable, so both the fill and the press ripple follow
        // the rounded shape. Padding comes after clickable, so the padded area also counts as part
        // of the tap target.
        Row(
            modifier = Modifier
                .clip(MyukoTheme.shapes.full)
                .background(MyukoTheme.colorScheme.bgColorPage)
                .clickable { onEvent(HomeUiEvent.VipRedeemClicked) }
                .padding(horizontal = MyukoTheme.paddings.large, vertical = MyukoTheme.paddings.small),
            horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon slot is drawn as given, with no size or tint applied here.
            icon()
            SingleText(
                "兑换会员",
                style = MyukoTheme.typography.labelLarge.copy(color = MyukoTheme.colorScheme.textAndIconColorBrand),
            )
            // The close mark has its own clickable nested inside the row's. A press on it is taken
            // by this inner handler, so closing does not also publish VipRedeemClicked. Its tap
            // area is the same 16dp as the icon.
            Box(modifier = Modifier.size(16.dp).clickable { onAction(HomeAction.CloseVipRedeem) }) {
                Icon(
                    imageVector = AppIcons.close2,
                    contentDescription = "关闭",
                    modifier = Modifier.size(16.dp),
                    tint = MyukoTheme.colorScheme.textAndIconColorSecondary,
                )
            }
        }
    }
}
