/*
 * Snapshot of the user's VIP level and its limits on devices, concurrency, speed options and daily
 * downloads, plus coin balance; expiry may be null.
 */
package com.yy.myuko.shared.domain.welfare.model

data class VipCenterInfo(
    val currentLevelId: String,
    val vipName: String,
    val isVip: Boolean,
    val expireTime: String?,
    val coinBalance: Long,
    val maxDevices: Int,
    val maxConcurrent: Int,
    val maxSpeed: List<String>,
    val downloadEnabled: Boolean,
    val dailyDownloadLimit: Int,
)
