/*
 * Holds the privilege supply popup and reward settings. Construction checks that an enabled config
 * grants a positive reward duration, and the dismiss cooldown is turned from hours into
 * milliseconds.
 */
package com.yy.myuko.shared.domain.welfare.model

data class PrivilegeSupplyConfig(
    val enabled: Boolean,
    val effectivePages: List<String>,
    val popupDailyCap: Int,
    val dismissCooldownHours: Double,
    val rewardDurationMinutes: Long,
    val sceneCooldown: PrivilegeSupplySceneCooldownConfig
) {
    init {
        // A disabled config may carry any duration, but an enabled one with 0 minutes throws
        // IllegalArgumentException.
        require(!enabled || rewardDurationMinutes > 0L) { "已启用的特权补给奖励时长必须大于 0 分钟" }
    }

    // Negative cooldown hours count as no cooldown.
    val dismissCooldownMillis: Long =
        (dismissCooldownHours.coerceAtLeast(0.0) * (60L * 60L * 1000L)).toLong()

    companion object {
        val TASK_CODE: AdTaskCode = AdTaskCode("privilege_supply")
        // Switched-off fallback that passes the init check only because enabled is false.
        val DISABLED: PrivilegeSupplyConfig = PrivilegeSupplyConfig(
            enabled = false,
            effectivePages = emptyList(),
            popupDailyCap = 0,
            dismissCooldownHours = 0.0,
            rewardDurationMinutes = 0L,
            sceneCooldown = PrivilegeSupplySceneCooldownConfig.LEGACY
        )
    }
}
