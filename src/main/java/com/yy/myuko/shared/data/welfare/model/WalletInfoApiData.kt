/*
 * Wallet totals as Long values, each defaulting to 0.
 */
package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

@Serializable
data class WalletInfoApiData(
    val coinBalance: Long = 0,
    val totalCharged: Long = 0,
    val totalEarned: Long = 0,
    val totalSpent: Long = 0,
)
