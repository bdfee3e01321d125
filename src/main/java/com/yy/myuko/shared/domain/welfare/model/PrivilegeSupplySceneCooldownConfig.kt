/*
 * Pairs cooldown policies for the home and video detail scenes. Construction fails unless home is
 * PerLaunch, so only videoDetail can vary.
 */
package com.yy.myuko.shared.domain.welfare.model

data class PrivilegeSupplySceneCooldownConfig(
    val home: PrivilegeSupplySceneCooldownPolicy,
    val videoDetail: PrivilegeSupplySceneCooldownPolicy
) {
    init {
        require(home == PrivilegeSupplySceneCooldownPolicy.PerLaunch) { "首页场景仅支持 PerLaunch 冷却策略" }
    }

    companion object {
        /**
         * Default pairing of PerLaunch for home and PerVideo for video detail.
         */
        val LEGACY: PrivilegeSupplySceneCooldownConfig = PrivilegeSupplySceneCooldownConfig(
            home = PrivilegeSupplySceneCooldownPolicy.PerLaunch,
            videoDetail = PrivilegeSupplySceneCooldownPolicy.PerVideo
        )
    }
}
