/*
 * Daily quota answer holding the limit, used and remaining counts and the VIP flags, each with a
 * default.
 */
package com.yy.myuko.shared.data.download.model

import kotlinx.serialization.Serializable

@Serializable
data class DownloadQuotaApiData(
    val dailyLimit: Int = 0,
    val usedToday: Int = 0,
    val remainToday: Int = 0,
    val isVip: Boolean = false,
    val vipUnlimited: Boolean = false,
)
