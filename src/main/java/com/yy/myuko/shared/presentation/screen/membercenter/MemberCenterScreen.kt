/*
 * Builds the member center page from the state of MemberCenterViewModel. It shows the current
 * level, the coin balance, optional progress toward a level, privilege lines, the benefit table
 * and an exchange button. Displayed values are derived through helper functions from the
 * membership, the catalog and the coin figures in state. Both the table and the bottom button
 * dispatch ShowExchangeSheet, and the exchange bottom sheet is shown whenever
 * isExchangeSheetVisible is set. Side effects from the model are shown as toasts.
 */
package com.yy.myuko.shared.presentation.screen.membercenter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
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
import com.yy.myuko.shared.domain.membership.model.CurrentMembership
import com.yy.myuko.shared.presentation.component.exchange.ExchangeBottomSheet
import com.yy.myuko.shared.presentation.screen.membercenter.component.MemberBenefitTable

/** 会员中心页。 */
@Composable
fun MemberCenterScreen(
    onBack: () -> Unit = {},
    toGoldCoinDetail: () -> Unit = {},
    model: MemberCenterViewModel = viewModel { MemberCenterViewModel() },
) {
    val state by model.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    // Each side effect emitted by the model is handed to the toaster's show.
    model.collectSideEffects { toaster.show(it) }
    // Padding is applied after verticalScroll, so it scrolls together with the content.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        TextButton(onBack) { Text("返回") }
        Text("会员中心")
        val catalog = state.catalog
        // Without a catalog nothing below is drawn: a loading text while isLoading, otherwise a
        // retry button that forces a refresh. The return only leaves the Column lambda, so the
        // exchange sheet is still composed.
        if (catalog == null) {
            if (state.isLoading) Text("加载中…") else TextButton({ model.refresh(force = true) }) { Text("重试") }
            return@Column
        }
        // A null membership is treated as CurrentMembership.None.
        val membership = state.membership ?: CurrentMembership.None
        val level = displayLevel(membership, catalog)
        Text(level?.name ?: "非会员")
        // Expired adds a separate marker line under the level name.
        if (membership is CurrentMembership.Expired) Text("已过期")
        Row(modifier = Modifier.fillMaxWidth()) {
            Text("金币余额 ${state.coinBalance}", modifier = Modifier.weight(1f))
            TextButton(toGoldCoinDetail) { Text("金币明细") }
        }
        // The progress bar and the coins-needed text appear only when coinProgress returns a
        // value.
        coinProgress(membership, catalog, state.exchangeGroups, state.coinBalance)?.let { progress ->
            LinearProgressIndicator(progress = { progress.fraction }, modifier = Modifier.fillMaxWidth())
            Text("兑换${progress.targetLevel.name}还差 ${progress.coinsNeeded} 金币")
        }
        // Only an Active membership counts as owning a level. Expired and None both pass null to
        // privilegeHint and privilegeCells.
        val ownLevel = (membership as? CurrentMembership.Active)?.level
        Text(privilegeHint(ownLevel, catalog))
        privilegeCells(catalog, ownLevel).forEach { cell ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                Text(cell.name, modifier = Modifier.weight(1f))
                Text(cell.value)
            }
        }
        MemberBenefitTable(
            levels = catalog.sortedByRank(),
            rows = benefitRows(catalog),
            onSelectLevel = { model.dispatchAction(MemberCenterAction.ShowExchangeSheet(it.levelId)) },
        )
        // targetLevel may return null, in which case ShowExchangeSheet is dispatched with a null
        // level id.
        Button(
            { model.dispatchAction(MemberCenterAction.ShowExchangeSheet(targetLevel(membership, catalog)?.levelId)) },
            modifier = Modifier.fillMaxWidth(),
        ) { Text(ctaLabel(membership, catalog)) }
    }
    // On success the sheet is dismissed first, then a forced refresh reloads the page state.
    ExchangeBottomSheet(
        visible = state.isExchangeSheetVisible,
        onDismissRequest = model::dismissExchangeSheet,
        onExchangeSuccess = {
            model.dismissExchangeSheet()
            model.refresh(force = true)
        },
        preferredLevelId = state.exchangePreferredLevelId,
    )
}
