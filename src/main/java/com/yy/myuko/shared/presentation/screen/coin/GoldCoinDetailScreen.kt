/*
 * Shows the coin balance, one filter chip per CoinRecordFilter entry and the record list, sending
 * filter picks and paging to CoinDetailViewModel. Error messages arrive as plain string effects
 * and are shown as toasts.
 */
package com.yy.myuko.shared.presentation.screen.coin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.viewmodel.collectSideEffects
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.shared.domain.coin.model.CoinRecord
import com.yy.myuko.shared.domain.coin.model.CoinRecordFilter

/** 金币明细页。 */
@Composable
fun GoldCoinDetailScreen(
    onBack: () -> Unit = {},
    model: CoinDetailViewModel = viewModel { CoinDetailViewModel() },
) {
    val state by model.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    model.collectSideEffects { toaster.show(it) }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onBack) { Text("返回") }
        Text("金币余额 ${state.balance}")
        Row {
            CoinRecordFilter.entries.forEach { filter ->
                FilterChip(
                    selected = filter == state.selectedFilter,
                    onClick = { model.dispatchAction(CoinDetailAction.SelectFilter(filter)) },
                    label = { Text(filter.label) },
                    modifier = Modifier.padding(end = 8.dp),
                )
            }
        }
        // The empty text is held back while a filter's first load runs.
        if (!state.isLoading && state.records.isEmpty()) Text("暂无记录")
        LazyColumn {
            // Record ids serve as list keys and must be unique across all loaded pages.
            items(state.records, key = { it.id }) { record -> CoinRecordRow(record) }
            if (state.hasMore) {
                // The trailing item starts a load-more when it is composed, that is, once it
                // scrolls into view. Because it is keyed on the record count, it fires again after
                // each page while it stays visible. loadMore's own guard drops calls while a load
                // runs.
                item { LaunchedEffect(state.records.size) { model.loadMore() } }
            }
        }
    }
}

@Composable
private fun CoinRecordRow(record: CoinRecord) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(record.reason, modifier = Modifier.weight(1f))
        // Positive amounts get a plus sign; zero and negative amounts print as they are.
        Text(if (record.amount > 0) "+${record.amount}" else record.amount.toString())
    }
}
