/*
 * Unlike ExchangeBottomSheet, this sheet loads nothing: groups, coinBalance and loading come from
 * the caller. Watching an ad and going to the welfare page are handed back through callbacks. Its
 * only own state is the exchanging flag that guards the coin subscription. The subscription runs
 * in the composition's scope and, on success, refreshes the membership before calling
 * onPrivilegeGranted; a failure is shown as a toast.
 */
package com.yy.myuko.shared.presentation.component.exchange

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.AnimatedDialog
import com.yy.myuko.core.ui.foundation.widgets.RingProgressIndicator
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.shared.domain.membership.usecase.RefreshMembershipUseCase
import com.yy.myuko.shared.domain.welfare.model.ExchangePlanGroup
import com.yy.myuko.shared.domain.welfare.usecase.SubscribeWithCoinsUseCase
import com.yy.myuko.shared.presentation.widget.SingleText
import kotlinx.coroutines.launch
import org.koin.mp.KoinPlatform

/**
 * 次数用尽解锁弹层：看广告解锁、金币兑换会员（由服务端裁决）、去福利页赚金币。
 * 兑换成功后回调 [onPrivilegeGranted]。
 */
@Composable
fun VipUnlockBottomSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    onWatchAd: () -> Unit,
    onPrivilegeGranted: () -> Unit,
    onNavigateToWelfare: () -> Unit,
    adTitle: String,
    adSubtitle: String,
    title: String,
    subtitle: String,
    watchButton: @Composable () -> Unit = {
        SingleText("立即观看", color = MyukoTheme.colorScheme.textAndIconColorAnti, fontWeight = FontWeight.Medium, style = MyukoTheme.typography.bodyMedium)
    },
    groups: List<ExchangePlanGroup> = emptyList(),
    coinBalance: Long = 0L,
    loading: Boolean = false,
) {
    // The colour scheme is read once per composition and reused for every colour below.
    val scheme = MyukoTheme.colorScheme
    val toaster = LocalToaster.current
    // This scope is cancelled when the composable leaves the composition. Setting visible to false
    // alone does not cancel a running exchange.
    val scope = rememberCoroutineScope()
    // One flag covers every plan row, so a second exchange cannot start while one is running.
    var exchanging by remember { mutableStateOf(false) }
    // onDismiss is reached only through the dialog's own dismiss path; no button here calls it.
    AnimatedDialog(visible, onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(MyukoTheme.shapes.medium)
                .background(scheme.bgColorPage)
                .padding(MyukoTheme.paddings.large),
            verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small),
        ) {
            SingleText(title, color = scheme.textAndIconColorPrimary, fontWeight = FontWeight.Medium, style = MyukoTheme.typography.titleMedium)
            SingleText(subtitle, color = scheme.textAndIconColorSecondary, style = MyukoTheme.typography.bodySmall)
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                Column(Modifier.weight(1f)) {
                    SingleText(adTitle, color = scheme.textAndIconColorPrimary, style = MyukoTheme.typography.bodyMedium)
                    SingleText(adSubtitle, color = scheme.textAndIconColorSecondary, style = MyukoTheme.typography.bodySmall)
                }
                // The whole pill takes the tap and calls onWatchAd; watchButton only supplies what
                // is drawn inside it.
                Box(
                    Modifier.clip(MyukoTheme.shapes.full).background(scheme.brandColor).clickable(onClick = onWatchAd)
                        .padding(horizontal = MyukoTheme.paddings.medium, vertical = MyukoTheme.paddings.small),
                ) { watchButton() }
            }
            // This shows the caller's figure, and a successful exchange here does not change it.
            SingleText("我的金币 $coinBalance", color = scheme.textAndIconColorSecondary, style = MyukoTheme.typography.bodySmall)
            // The spinner does not hide the groups or disable their rows.
            if (loading) RingProgressIndicator(color = scheme.brandColor)
            // With no groups, only the balance and the welfare link remain below the ad row.
            groups.forEach { group ->
                SingleText(group.name, color = scheme.textAndIconColorPrimary, style = MyukoTheme.typography.bodyMedium)
                // A blank displayName falls back to the day count. For example, days 7 with cost
                // 70 reads 7天  70金币.
                group.plans.forEach { plan ->
                    // The exchange is decided by the server (enough coins, level open); success refreshes the membership.
                    SingleText(
                        "${plan.displayName.ifBlank { "${plan.days}天" }}  ${plan.cost}金币",
                        color = scheme.brandColor,
                        style = MyukoTheme.typography.bodyMedium,
                        modifier = Modifier.fillMaxWidth().clickable(enabled = !exchanging) {
                            // The flag is set before the launch so the next recomposition turns
                            // off every row's clickable.
                            exchanging = true
                            scope.launch {
                                // Koin is looked up at tap time rather than remembered.
                                val koin = KoinPlatform.getKoin()
                                // A failure only shows a toast. Success refreshes the membership,
                                // ignores its result, then calls onPrivilegeGranted.
                                koin.get<SubscribeWithCoinsUseCase>()(plan.id).fold(
                                    ifLeft = { toaster.show(it.message) },
                                    ifRight = {
                                        koin.get<RefreshMembershipUseCase>()()
                                        onPrivilegeGranted()
                                    },
                                )
                                // This is reached after either branch and re-enables the rows.
                                exchanging = false
                            }
                        }.padding(vertical = MyukoTheme.paddings.extraSmall),
                    )
                }
            }
            // The welfare link is not tied to exchanging, so it stays tappable during an exchange.
            SingleText(
                "去福利页赚金币",
                color = scheme.textAndIconColorSecondary,
                style = MyukoTheme.typography.bodySmall,
                modifier = Modifier.clickable(onClick = onNavigateToWelfare),
            )
        }
    }
}
