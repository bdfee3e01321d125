/*
 * Pure function with no state. The coordinator calls it on every reconcile, so its output alone
 * decides what is preloaded or cleared.
 */
@file:JvmName("AdPreloadCoordinatorKt")

package com.yy.myuko.shared.domain.ad.usecase

import com.yy.myuko.shared.domain.ad.AdSlot
import com.yy.myuko.shared.domain.ad.AdSlotConfig
import com.yy.myuko.shared.domain.ad.PlayerPreRoll
import com.yy.myuko.shared.domain.ad.PlayerSwitchEpisode
import com.yy.myuko.shared.domain.ad.TaskReward

/**
 * 预加载纯策略：计算可预加载的 placement 集合。
 *
 * 实时位（PlayerPreRoll/PlayerSwitchEpisode/TaskReward）与激励类 slot 的 placement
 * 永不预加载；其余全屏 slot 按 shouldShow 预加载。
 */
fun computePreloadablePlacementIds(slots: Collection<AdSlotConfig>): Set<String> {
    // Collected first, so a placement id used by any realtime or reward slot is excluded even when
    // a full-screen slot also lists it.
    val rewardPlacements = slots
        .filter { slot ->
            val code = AdSlot.fromCode(slot.code) ?: return@filter false
            code in REALTIME_NO_PRELOAD || code.isReward
        }
        .flatMap { it.placementsOf() }
        .toSet()
    // Codes that fromCode does not recognise are skipped in both passes.
    return slots
        .filter { slot ->
            val code = AdSlot.fromCode(slot.code) ?: return@filter false
            code.isFullScreen && code !in REALTIME_NO_PRELOAD && slot.shouldShow
        }
        .flatMap { it.placementsOf() }
        .toSet() - rewardPlacements
}

private val REALTIME_NO_PRELOAD: Set<AdSlot> = setOf(
    PlayerPreRoll,
    PlayerSwitchEpisode,
    TaskReward,
)

/**
 * Empty ids are dropped, so a slot without a portrait id contributes only its main id.
 */
private fun AdSlotConfig.placementsOf(): List<String> =
    listOf(placementId, placementIdPortrait).filter { it.isNotEmpty() }
