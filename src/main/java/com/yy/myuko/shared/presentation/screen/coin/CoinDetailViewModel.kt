/*
 * Loads a coin balance and a paged record list for the chosen filter. Every load goes through
 * loadData, which cancels the previous job, fetches the wallet on a refresh, then fetches one
 * record page and either replaces or appends the records. The callers set isLoading, isRefreshing
 * and isLoadingMore, and the finishing job clears all three.
 */
package com.yy.myuko.shared.presentation.screen.coin

import com.yy.myuko.core.ui.foundation.viewmodel.AbsMviViewModel
import com.yy.myuko.shared.domain.coin.model.CoinRecordFilter
import com.yy.myuko.shared.domain.coin.usecase.GetCoinRecordsUseCase
import com.yy.myuko.shared.domain.welfare.usecase.GetWalletInfoUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** 金币明细：余额 + 按收入/支出筛选的分页流水。 */
class CoinDetailViewModel : AbsMviViewModel<CoinDetailState, Any, String>(), KoinComponent {
    private val getCoinRecordsUseCase: GetCoinRecordsUseCase by inject()
    private val getWalletInfoUseCase: GetWalletInfoUseCase by inject()

    override val initialState: CoinDetailState = CoinDetailState()

    private var loadJob: Job? = null

    init {
        // Choosing the current filter again does nothing. A new filter clears the list and starts
        // from page 1.
        actionHandlers.put<CoinDetailAction.SelectFilter> { action ->
            if (action.filter != state.value.selectedFilter) {
                updateState { copy(selectedFilter = action.filter, records = emptyList(), total = 0, pageIndex = 1, isLoading = true) }
                loadData(refresh = true)
            }
        }
        // The first load starts as soon as the model is created.
        loadData(refresh = true)
    }

    fun refresh() {
        updateState { copy(isRefreshing = true) }
        loadData(refresh = true)
    }

    fun loadMore() {
        val current = state.value
        // A load-more is refused while any load runs or when there is nothing more to load.
        if (!current.hasMore || current.isLoadingMore || current.isLoading || current.isRefreshing) return
        updateState { copy(isLoadingMore = true) }
        loadData(refresh = false)
    }

    /** A refresh reloads page 1 and the balance; a newer load replaces a running one. */
    private fun loadData(refresh: Boolean) {
        // Cancelling leaves the cancelled job's flags set, but the replacing job clears all three
        // when it ends.
        loadJob?.cancel()
        loadJob = backgroundScope.launch {
            val filter: CoinRecordFilter = state.value.selectedFilter
            // With pageIndex 2, a load-more asks for page 3. pageIndex only moves on success, so a
            // failed page is asked for again next time.
            val page = if (refresh) 1 else state.value.pageIndex + 1
            // The balance is only updated on a refresh, and a wallet failure is ignored.
            if (refresh) getWalletInfoUseCase().onRight { wallet -> updateState { copy(balance = wallet.coinBalance) } }
            getCoinRecordsUseCase(page, filter).fold(
                ifLeft = { error ->
                    updateState { copy(isLoading = false, isRefreshing = false, isLoadingMore = false) }
                    poseEffect(error.message)
                },
                ifRight = { result ->
                    updateState {
                        copy(
                            records = if (refresh) result.records else records + result.records,
                            total = result.total,
                            pageIndex = page,
                            isLoading = false,
                            isRefreshing = false,
                            isLoadingMore = false,
                        )
                    }
                },
            )
        }
    }
}
