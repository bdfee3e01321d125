package com.yy.myuko.shared.domain.coin.model

/**
 * 一条金币流水：[amount] 正为收入、负为支出，[balance] 为变动后余额，[createdAt] 为毫秒时间戳。
 */
data class CoinRecord(
    val id: String,
    val amount: Long,
    val balance: Long,
    val reason: String,
    val createdAt: Long,
)
