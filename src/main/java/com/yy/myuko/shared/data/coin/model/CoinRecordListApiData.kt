/*
 * Wire shapes of coin/records: a page of records with its page info; absent lists, amounts,
 * reasons and timestamps decode to empty or zero defaults, and only id is required.
 */
package com.yy.myuko.shared.data.coin.model

import com.yy.myuko.business.base.data.PageInfoApi
import kotlinx.serialization.Serializable

@Serializable
data class CoinRecordListApiData(
    val records: List<CoinRecordApiItem> = emptyList(),
    val pageinfo: PageInfoApi = PageInfoApi(),
)

@Serializable
data class CoinRecordApiItem(
    val id: String,
    val amount: Long = 0,
    val balance: Long = 0,
    val reason: String = "",
    val createdAt: Long = 0,
)
