package com.yy.myuko.shared.domain.ad

/**
 * 广告位配置。
 */
data class AdSlotConfig(
    val code: String,
    val placementId: String,
    val appSdkId: String,
    val adType: Int,
    val shouldShow: Boolean,
    val remainingToday: Int,
    val s2sVerify: Boolean,
    /** 竖屏广告位 PlacementId */
    val placementIdPortrait: String,
)
