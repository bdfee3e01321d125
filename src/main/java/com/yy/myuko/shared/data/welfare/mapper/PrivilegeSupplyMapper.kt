/*
 * Turns one task-config API record into the privilege-supply popup config, checking the record in
 * a fixed order: existence, reward rules, extendConfig decoding, then the home cooldown policy.
 * The first failed check ends the mapping with PrivilegeSupplyConfig.DISABLED. A missing record
 * returns silently, and every later rejection first logs a warning through the file-level logger.
 * Only a record that passes every check is built field by field, with the popup switch, limits and
 * reward duration derived from both the record and its decoded extension.
 */
package com.yy.myuko.shared.data.welfare.mapper

import com.yy.myuko.core.platform.logger
import com.yy.myuko.shared.data.welfare.model.PrivilegeSupplyExtendApiData
import com.yy.myuko.shared.data.welfare.model.PrivilegeSupplySceneCooldownPolicyApiData
import com.yy.myuko.shared.data.welfare.model.TaskConfigApiData
import com.yy.myuko.shared.domain.welfare.model.PrivilegeSupplyConfig
import com.yy.myuko.shared.domain.welfare.model.PrivilegeSupplySceneCooldownConfig
import com.yy.myuko.shared.domain.welfare.model.PrivilegeSupplySceneCooldownPolicy
import com.yy.myuko.shared.domain.welfare.model.TaskRewardType

import kotlinx.serialization.json.Json

// PrivilegeSupply 域: TaskConfigApiData -> PrivilegeSupplyConfig 的映射 + 解析 json/logger .
// isActive 组合逻辑: DB status==1 且 extendConfig.popupEnabled. 解析失败 / 非法配置降级
// DISABLED 不抛.
private val privilegeSupplyJson = Json { ignoreUnknownKeys = true }

private val privilegeSupplyLogger = logger("PrivilegeSupplyMapper")

/**
 * This when has no else branch, so it compiles only while every API policy value has a domain
 * counterpart.
 */
private fun PrivilegeSupplySceneCooldownPolicyApiData.toDomainPolicy(): PrivilegeSupplySceneCooldownPolicy =
    when (this) {
        PrivilegeSupplySceneCooldownPolicyApiData.PerLaunch -> PrivilegeSupplySceneCooldownPolicy.PerLaunch
        PrivilegeSupplySceneCooldownPolicyApiData.PerVideo -> PrivilegeSupplySceneCooldownPolicy.PerVideo
    }

fun TaskConfigApiData.toPrivilegeSupplyConfig(): PrivilegeSupplyConfig {
    val data = this
    // An absent record counts as "not configured" and is returned before any check or log, so it
    // produces no warning.
    if (!data.found) return PrivilegeSupplyConfig.DISABLED
    // 校验: rewardType 必须是 VipHours, rewardAmount>0, extendConfig JSON 可解析.
    // 任一不满足 => DISABLED (按未配置关闭弹窗)
    if (data.rewardType != TaskRewardType.VipHours.value || data.rewardAmount <= 0) {
        privilegeSupplyLogger.w { "privilege_supply 奖励配置非法(rewardType=${data.rewardType}, rewardAmount=${data.rewardAmount}),按未配置关闭弹窗" }
        return PrivilegeSupplyConfig.DISABLED
    }
    // runCatching catches any decoding exception, including malformed JSON or missing required
    // fields. The failure is logged, getOrNull turns it into null, and the elvis operator returns
    // DISABLED.
    val ext = runCatching {
        privilegeSupplyJson.decodeFromString(PrivilegeSupplyExtendApiData.serializer(), data.extendConfig)
    }.onFailure { privilegeSupplyLogger.w { "privilege_supply extendConfig 解析失败,按未配置关闭弹窗: ${it.message}" } }
        .getOrNull() ?: return PrivilegeSupplyConfig.DISABLED
    // sceneCooldown.home 仅支持 per_launch, 其余值严格拒绝
    if (ext.sceneCooldown.home != PrivilegeSupplySceneCooldownPolicyApiData.PerLaunch) {
        privilegeSupplyLogger.w { "privilege_supply sceneCooldown.home=${ext.sceneCooldown.home} 非法(首页仅支持 per_launch),按未配置关闭弹窗" }
        return PrivilegeSupplyConfig.DISABLED
    }
    // Reaching this point does not mean the popup shows: with status 0, or with popupEnabled
    // false, the config is still fully built but has enabled false. For example, rewardAmount 3
    // gives 180 reward minutes. A popupDailyCap of -2 is clamped to 0, and a dismissCooldownHours
    // of -1.5 is clamped to 0.0. home is hard-coded to PerLaunch because the check above already
    // rejected any other value.
    return PrivilegeSupplyConfig(
        enabled = data.status == 1 && ext.popupEnabled,
        effectivePages = ext.effectivePages,
        popupDailyCap = ext.popupDailyCap.coerceAtLeast(0),
        dismissCooldownHours = ext.dismissCooldownHours.coerceAtLeast(0.0),
        rewardDurationMinutes = data.rewardAmount * 60L,
        sceneCooldown = PrivilegeSupplySceneCooldownConfig(
            home = PrivilegeSupplySceneCooldownPolicy.PerLaunch,
            videoDetail = ext.sceneCooldown.videoDetail.toDomainPolicy(),
        ),
    )
}
