/*
 * Renders the card-redeem page from CardRedeemViewModel's state and turns its effects into toasts
 * and back navigation. CardRedeemScreen wires the model to the stateless CardRedeemContent, which
 * sends every user input back as an action. The flow is query first, then a confirmation dialog,
 * then redeem.
 */
package com.yy.myuko.shared.presentation.screen.cardredeem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.viewmodel.collectSideEffects
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.core.ui.foundation.widgets.toast.succeed
import com.yy.myuko.shared.data.cardredeem.model.CardRedeemInfoResponse

/** 卡密兑换页。 */
@Composable
fun CardRedeemScreen(
    onBack: () -> Unit = {},
    model: CardRedeemViewModel = viewModel { CardRedeemViewModel() },
) {
    val state by model.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    // A successful result uses the toaster's succeed style. NavigateBack, posed by the Back
    // action, is the only route to onBack.
    model.collectSideEffects { effect ->
        when (effect) {
            is CardRedeemEffect.ShowToast -> if (effect.succeed) toaster.succeed(effect.message) else toaster.show(effect.message)
            CardRedeemEffect.NavigateBack -> onBack()
        }
    }
    CardRedeemContent(state, model.dispatchAction)
}

@Composable
fun CardRedeemContent(state: CardRedeemState, dispatch: (CardRedeemAction) -> Unit) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Back goes through the model rather than calling onBack directly.
        TextButton({ dispatch(CardRedeemAction.Back) }) { Text("返回") }
        Text("卡密兑换")
        // Each keystroke is an action. The model also clears the last query result and error,
        // which hides the confirm dialog.
        OutlinedTextField(state.cardId, { dispatch(CardRedeemAction.CardIdChanged(it)) }, Modifier.fillMaxWidth(), label = { Text("卡号") })
        OutlinedTextField(state.cardPassword, { dispatch(CardRedeemAction.CardPasswordChanged(it)) }, Modifier.fillMaxWidth(), label = { Text("卡密") })
        state.cardRedeemError?.let { Text(it.msg) }
        // The button only queries the card; redeeming happens from the dialog. Its label switches
        // while a redeem runs, and isActionEnabled decides whether it can be pressed.
        Button({ dispatch(CardRedeemAction.QueryInfo) }, Modifier.fillMaxWidth(), enabled = state.isActionEnabled) {
            Text(if (state.cardRedeemUiState == CardRedeemUiState.Redeeming) "兑换中" else "立即兑换")
        }
    }
    val info = state.cardRedeemInfo
    // The dialog needs both the flag and the query result, so clearing either hides it. Dismissing
    // and cancelling both send DismissConfirmDialog.
    if (state.showConfirmDialog && info != null) {
        AlertDialog(
            onDismissRequest = { dispatch(CardRedeemAction.DismissConfirmDialog) },
            confirmButton = { TextButton({ dispatch(CardRedeemAction.ConfirmRedeem) }) { Text("确认兑换") } },
            dismissButton = { TextButton({ dispatch(CardRedeemAction.DismissConfirmDialog) }) { Text("取消") } },
            title = { Text("确认兑换") },
            text = { Text(info.rewardText()) },
        )
    }
}

/** redeemType 2 为会员天数，其余为金币。 */
private fun CardRedeemInfoResponse.rewardText(): String =
    if (redeemType == 2) "兑换${faceValue}天会员" else "兑换${coinAmount}金币"
