/*
 * Content decoded from a task's extendConfig JSON string. Every field has a default, so an empty
 * object yields the popup disabled, no pages, a zero daily cap and zero cooldown hours. Scene
 * cooldowns default to per-launch on home and per-video on video detail.
 */
package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 特权补给 extendConfig(JSON 字符串)的内容。 */
@Serializable
data class PrivilegeSupplyExtendApiData(
    val popupEnabled: Boolean = false,
    val effectivePages: List<String> = emptyList(),
    val popupDailyCap: Int = 0,
    val dismissCooldownHours: Double = 0.0,
    val sceneCooldown: PrivilegeSupplySceneCooldownApiData = PrivilegeSupplySceneCooldownApiData(),
)

/**
 * Each scene has its own cooldown policy; a missing key keeps that scene's default.
 */
@Serializable
data class PrivilegeSupplySceneCooldownApiData(
    val home: PrivilegeSupplySceneCooldownPolicyApiData = PrivilegeSupplySceneCooldownPolicyApiData.PerLaunch,
    val videoDetail: PrivilegeSupplySceneCooldownPolicyApiData = PrivilegeSupplySceneCooldownPolicyApiData.PerVideo,
)

/**
 * Enum values are read from and written to the SerialName strings, not the Kotlin constant names.
 */
@Serializable
enum class PrivilegeSupplySceneCooldownPolicyApiData {
    /**
     * "per_launch" on the wire maps to PerLaunch and "per_video" maps to PerVideo.
     */
    @SerialName("per_launch") PerLaunch,
    @SerialName("per_video") PerVideo,
}
