// Stands in for the WindMill SDK's shown-ad description (com.windmill.sdk.models.AdInfo); the
// stand-in ads fill only the placement, user, scene and options.
package com.windmill.sdk.models

class AdInfo(
    val placementId: String,
    val userId: String? = null,
    val scene: String? = null,
    val options: Map<String, Any>? = null,
) {
    val networkPlacementId: String? = null
    val networkId: Int = 0
    val networkName: String? = null
    val groupId: String? = null
    val abFlag: String? = null
    val loadPriority: Int = 0
    val playPriority: Int = 0
    val currency: String? = null
    val isHeaderBidding: Boolean = false
    val loadId: String? = null
    val adType: Int = 0
    val network_adType: Int = 0
    val reward_timing: Int = 0
    val pecpm: String? = null
    val netWorkOptions: Map<String, Any>? = null
    val bidType: Int = 0
    val adSourceIndex: Int = 0
    val channelObject: Any? = null

    fun geteCPM(): String? = null
}
