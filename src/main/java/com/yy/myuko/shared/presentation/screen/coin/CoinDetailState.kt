/*
 * Holds the immutable state of a paged coin record list, with its loading flags, loaded records,
 * balance, page position and active filter, from which whether more pages remain is derived.
 */
package com.yy.myuko.shared.presentation.screen.coin

import com.yy.myuko.shared.domain.coin.model.CoinRecord
import com.yy.myuko.shared.domain.coin.model.CoinRecordFilter

data class CoinDetailState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val records: List<CoinRecord> = emptyList(),
    val balance: Long = 0L,
    val total: Int = 0,
    val pageIndex: Int = 1,
    val selectedFilter: CoinRecordFilter = CoinRecordFilter.ALL,
) {
    /** 是否还有更多数据可加载 */
    val hasMore: Boolean get() = records.size < total
}
