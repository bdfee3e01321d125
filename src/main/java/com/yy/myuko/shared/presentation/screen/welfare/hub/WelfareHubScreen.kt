/*
 * Renders the welfare activity list from WelfareHubViewModel's state and forwards input to it:
 * text edits go to updatePromoCode and row taps go to claim. Messages the view model posts as side
 * effects are shown as toasts. The view model rejects concurrent claims, so the screen disables
 * only the row being claimed and rows already claimed.
 */
package com.yy.myuko.shared.presentation.screen.welfare.hub

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.viewmodel.collectSideEffects
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.shared.domain.welfare.model.RewardType
import com.yy.myuko.shared.domain.welfare.model.WelfareActivity

/** 福利中心页。 */
@Composable
fun WelfareHubScreen(
    onBack: () -> Unit = {},
    model: WelfareHubViewModel = viewModel { WelfareHubViewModel() },
) {
    val state by model.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    // Every posted message, whether a load error or a claim result, becomes a toast.
    model.collectSideEffects { toaster.show(it) }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onBack) { Text("返回") }
        Text("福利中心")
        // One shared promo-code field appears while any activity still needs a code and is
        // unclaimed. Whichever such activity is claimed next sends the trimmed text.
        if (state.activities.any { it.needPromoCode && !it.claimed }) {
            OutlinedTextField(
                value = state.promoCode,
                onValueChange = model::updatePromoCode,
                label = { Text("兑换码") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // isLoading starts true, so the empty hint shows only after the first load has ended with
        // no activities. That includes a load that failed.
        if (!state.isLoading && state.activities.isEmpty()) Text("暂无活动")
        LazyColumn {
            // Only the row whose id equals claimingId is marked as claiming. Other rows stay
            // enabled, but the view model ignores their taps until the running claim finishes.
            items(state.activities, key = { it.id }) { activity ->
                WelfareActivityRow(activity, state.claimingId == activity.id) { model.claim(activity) }
            }
        }
    }
}

/**
 * Draws one activity: its title, its description, and the reward label picked by reward type. For
 * example, a Coin reward of 50 renders as 50 followed by the coin unit.
 */
@Composable
private fun WelfareActivityRow(activity: WelfareActivity, isClaiming: Boolean, onClaim: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Column(modifier = Modifier.weight(1f)) {
            Text(activity.title)
            Text(activity.description)
            Text(
                when (activity.rewardType) {
                    RewardType.Coin -> "${activity.rewardAmount}金币"
                    RewardType.VipDays -> "${activity.rewardAmount}天VIP"
                },
            )
        }
        // Disabled once claimed or while this row's claim runs. The label itself changes only with
        // claimed.
        Button(onClaim, enabled = !activity.claimed && !isClaiming) { Text(if (activity.claimed) "已领取" else "领取") }
    }
}
