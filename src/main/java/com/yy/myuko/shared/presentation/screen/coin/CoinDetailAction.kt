/*
 * Holds the request to switch the coin record list's filter.
 */
package com.yy.myuko.shared.presentation.screen.coin

import com.yy.myuko.shared.domain.coin.model.CoinRecordFilter

class CoinDetailAction {
    data class SelectFilter(val filter: CoinRecordFilter)
}
