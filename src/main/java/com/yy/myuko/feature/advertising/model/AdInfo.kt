package com.yy.myuko.feature.advertising.model

/**
 * The ad the SDK loaded or showed: its placement, the network that served it and the bidding
 * data, copied one to one from the SDK.
 */
data class AdInfo(
    val placementId: String,
    val networkPlacementId: String?,
    val networkId: Int,
    val networkName: String?,
    val groupId: String?,
    val abFlag: String?,
    val loadPriority: Int,
    val playPriority: Int,
    val eCPM: String?,
    val currency: String?,
    val isHeaderBidding: Boolean,
    val loadId: String?,
    val userId: String?,
    val adType: Int,
    val network_adType: Int,
    val reward_timing: Int,
    val scene: String?,
    val pecpm: String?,
    val options: Map<String, Any>?,
    val netWorkOptions: Map<String, Any>?,
    val bidType: Int,
    val adSourceIndex: Int,
    val channelObject: Any?,
)
