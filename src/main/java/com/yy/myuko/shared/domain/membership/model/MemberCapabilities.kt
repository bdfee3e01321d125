package com.yy.myuko.shared.domain.membership.model

/**
 * 会员等级的能力上限。
 */
data class MemberCapabilities(
    val maxDevices: Int,
    val maxConcurrentDevices: Int,
    val dailyDownloadLimit: Int,
    val hdQuality: Boolean,
    val adFree: Boolean,
)
