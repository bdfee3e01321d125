/*
 * All data here is local state. A LaunchedEffect keyed on visible loads the plan groups and then
 * the coin balance whenever the sheet turns visible, and the rows are rebuilt from those states.
 * Each plan's button starts a coin subscription in the composition's coroutine scope. One
 * exchanging flag is shared by all buttons, so only one exchange runs at a time from this sheet.
 */
package com.yy.myuko.shared.presentation.component.exchange

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.widgets.AnimatedDialog
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.shared.domain.membership.usecase.RefreshMembershipUseCase
import com.yy.myuko.shared.domain.welfare.model.ExchangePlanGroup
import com.yy.myuko.shared.domain.welfare.model.toExchangePlanGroup
import com.yy.myuko.shared.domain.welfare.usecase.GetVipCenterInfoUseCase
import com.yy.myuko.shared.domain.welfare.usecase.GetVipPlansUseCase
import com.yy.myuko.shared.domain.welfare.usecase.SubscribeWithCoinsUseCase
import kotlinx.coroutines.launch
import org.koin.mp.KoinPlatform

/**
 * 金币兑换会员弹层：每次打开拉取套餐与金币余额；兑换只走服务端的金币订阅(够不够币、能否开通由服务端裁决)，
 * 成功后刷新会员身份。
 */
@Composable
fun ExchangeBottomSheet(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onExchangeSuccess: () -> Unit,
    onNavigateToExchange: () -> Unit = {},
    preferredLevelId: String? = null,
) {
    // Koin is resolved once per composition, and each use case is fetched from it at call time.
    val koin = remember { KoinPlatform.getKoin() }
    val toaster = LocalToaster.current
    val scope = rememberCoroutineScope()
    // These states outlive a hide, so the last groups and balance stay on screen until a new load
    // replaces them.
    var groups by remember { mutableStateOf<List<ExchangePlanGroup>>(emptyList()) }
    var coinBalance by remember { mutableStateOf(0L) }
    var exchanging by remember { mutableStateOf(false) }
    LaunchedEffect(visible) {
        // Hiding also re-runs the effect, which then does nothing.
        if (!visible) return@LaunchedEffect
        // A failed plan load shows a toast and keeps the previous groups.
        koin.get<GetVipPlansUseCase>()().fold(
            ifLeft = { toaster.show(it.message) },
            ifRight = { plans -> groups = plans.groups.map { it.toExchangePlanGroup() } },
        )
        // This runs after the plan load. A failed balance load is silent and keeps the old value,
        // which is 0 at first.
        koin.get<GetVipCenterInfoUseCase>()().onRight { coinBalance = it.coinBalance }
    }
    AnimatedDialog(visible, onDismissRequest) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text("金币兑换会员")
            // The balance is not reloaded after an exchange; it updates on the next open.
            Text("我的金币 $coinBalance")
            // The preferred level, when given, is listed first.
            groups.sortedByDescending { it.levelId == preferredLevelId }.forEach { group ->
                Text(group.name, modifier = Modifier.padding(top = 8.dp))
                group.plans.forEach { plan ->
                    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                        // A blank displayName falls back to label. For example, label 30天 with
                        // cost 300 reads 30天 300金币.
                        Text("${plan.displayName.ifBlank { plan.label }} ${plan.cost}金币", modifier = Modifier.weight(1f))
                        Button(
                            onClick = {
                                exchanging = true
                                scope.launch {
                                    // On success the membership is refreshed first, and its result
                                    // is not used. The toast and onExchangeSuccess follow.
                                    koin.get<SubscribeWithCoinsUseCase>()(plan.id).fold(
                                        ifLeft = { toaster.show(it.message) },
                                        ifRight = {
                                            koin.get<RefreshMembershipUseCase>()()
                                            toaster.show("兑换成功")
                                            onExchangeSuccess()
                                        },
                                    )
                                    // The flag is cleared after either outcome, so the buttons
                                    // enable again.
                                    exchanging = false
                                }
                            },
                            enabled = !exchanging,
                        ) { Text("兑换") }
                    }
                }
            }
            TextButton(onNavigateToExchange) { Text("更多兑换方式") }
        }
    }
}
