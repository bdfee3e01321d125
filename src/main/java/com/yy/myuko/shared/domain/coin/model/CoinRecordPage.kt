package com.yy.myuko.shared.domain.coin.model

/** 一页流水与总条数。 */
data class CoinRecordPage(
    val records: List<CoinRecord>,
    val total: Int,
)
