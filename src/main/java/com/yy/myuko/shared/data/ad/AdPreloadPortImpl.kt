/*
 * Adapts the domain preload port to the advertising SDK, forwarding each list of placement IDs
 * unchanged to its reward-placement preload and clear calls.
 */
package com.yy.myuko.shared.data.ad

import com.yy.myuko.feature.advertising.Advertising
import com.yy.myuko.shared.domain.ad.AdPreloadPort

class AdPreloadPortImpl : AdPreloadPort {
    override fun preload(placementIds: List<String>) {
        Advertising.preloadRewardPlacements(placementIds)
    }

    override fun clear(placementIds: List<String>) {
        Advertising.clearRewardPlacements(placementIds)
    }
}
