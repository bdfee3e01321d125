/*
 * Keeps the preloaded placements in step with the latest slot configs, and sends the port only the
 * differences. Both public callbacks change the shared map, set and flag under one lock, and
 * reconcile relies on running only while that lock is held.
 */
package com.yy.myuko.shared.domain.ad.usecase

import com.yy.myuko.shared.domain.ad.AdPreloadPort
import com.yy.myuko.shared.domain.ad.AdSlotConfig

/**
 * 广告预加载协调器：可预加载集合对账 + SDK 就绪门控 + 增删差分。
 *
 * [onConfigObserved] 按 code 合并记录配置后对账。SDK 就绪前只记配置（不发起预加载），
 * [onSdkReady] 后按当时已知配置预加载；就绪后的配置变更增量对账。全程同步，由锁守护。
 */
class AdPreloadCoordinator(
    private val port: AdPreloadPort,
) {
    private val lock = Any()
    /**
     * A later config with the same code replaces the earlier one, and codes are never removed
     * here.
     */
    private val known = LinkedHashMap<String, AdSlotConfig>()
    private var preloaded: Set<String> = emptySet()
    private var sdkReady = false

    /** 配置观察回调：按 code 记录配置。SDK 未就绪时只记配置不预加载（等 onSdkReady 再预加载）。 */
    fun onConfigObserved(slots: Collection<AdSlotConfig>) = synchronized(lock) {
        slots.forEach { known[it.code] = it }
        reconcile()
    }

    /** SDK 就绪回调：立即按当前已知配置预加载。 */
    fun onSdkReady() = synchronized(lock) {
        sdkReady = true
        reconcile()
    }

    private fun reconcile() {
        if (!sdkReady) return
        val target = computePreloadablePlacementIds(known.values)
        // Example: preloaded {a, b} and target {b, c} clear [a] and preload [c], and b is left
        // alone.
        val toClear = preloaded - target
        val toPreload = target - preloaded
        if (toClear.isNotEmpty()) port.clear(toClear.toList())
        if (toPreload.isNotEmpty()) port.preload(toPreload.toList())
        // If either port call throws, preloaded keeps its old value, so the next reconcile
        // computes the same diff again.
        preloaded = target
    }
}
