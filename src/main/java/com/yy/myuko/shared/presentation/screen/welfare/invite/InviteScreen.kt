/*
 * Shows the user's invite info from InviteViewModel and lets a user without a referrer enter one.
 * Until the info is loaded, the page shows either a loading text or a retry button. After that it
 * shows the code, the invite count, and either the referrer or the binding form. Effects from the
 * view model become toasts.
 */
package com.yy.myuko.shared.presentation.screen.welfare.invite

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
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

/** 邀请好友页。 */
@Composable
fun InviteScreen(
    onBack: () -> Unit = {},
    model: InviteViewModel = viewModel { InviteViewModel() },
) {
    val state by model.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    model.collectSideEffects { toaster.show(it) }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onBack) { Text("返回") }
        val info = state.info
        // With no info yet, isLoading chooses between the loading text and a retry button.
        // return@Column then ends the column, so nothing below reads the null info.
        if (info == null) {
            if (state.isLoading) Text("加载中…") else TextButton(model::load) { Text("重试") }
            return@Column
        }
        Text(info.activityTitle)
        Text(info.activitySubtitle)
        // The reward line appears only while hasInviteActivity is true.
        if (info.hasInviteActivity) Text("邀请人得${info.inviterRewardLabel}，好友得${info.inviteeRewardLabel}")
        // SelectionContainer lets the user select and copy the invite code text.
        SelectionContainer { Text("我的邀请码 ${info.myInviteCode}") }
        Text("已邀请 ${info.totalInvited} 人")
        // A user who already has a referrer sees it. Everyone else gets the code field and the
        // bind button.
        if (info.hasBoundInviteCode) {
            Text("我的邀请人 ${info.myReferrer}")
        } else {
            OutlinedTextField(
                value = state.inputCode,
                onValueChange = model::updateInputCode,
                label = { Text("填写邀请码") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // Enabled for non-blank input while no bind is running. bind trims and checks again,
            // so whitespace-only input never reaches the use case.
            Button(model::bind, enabled = state.inputCode.isNotBlank() && !state.isBinding) { Text("绑定") }
        }
    }
}
