package com.yy.myuko.component.ktor.addressing

import com.yy.myuko.feature.addressing.model.ClientState
import kotlin.time.Duration
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlinx.atomicfu.atomic

/**
 * SDK 不可达态网络恢复自愈闸：处于 [ClientState.Unreachable] 且在线时触发强制解析，
 * 并叠加“距上次触发 ≥ minInterval”节流，避免在线状态反复变化时重复触发。
 *
 * 通过 CAS 更新上次触发时刻，CAS 成功者才算作一次有效触发，节流与发起原子同体。
 */
internal class UnreachableReviveGate(
    private val minInterval: Duration,
    private val timeSource: TimeSource = TimeSource.Monotonic,
) {
    /** 最近一次发起触发强制解析的时刻；null 表示尚未触发。 */
    private val lastTriggerMark = atomic<TimeMark?>(null)

    /**
     * @param state 当前 SDK 总态；唯有不可达态进入恢复通道
     * @param isOnline 读取当前是否在线
     * @param forceResolve 触发强制解析的钩子
     * @return true 表示本次触发强制解析；false 表示非不可达态、离线或落在节流窗内而忽略
     */
    fun reviveIfNeeded(
        state: ClientState,
        isOnline: () -> Boolean,
        forceResolve: () -> Unit,
    ): Boolean {
        if (state !== ClientState.Unreachable) return false
        if (!isOnline()) return false
        val last = lastTriggerMark.value
        if (last != null && last.elapsedNow() < minInterval) return false
        // The CAS expects the mark read above. If a concurrent caller stored a newer mark in
        // between, this call returns false, so each window triggers once.
        if (!lastTriggerMark.compareAndSet(last, timeSource.markNow())) return false
        // The mark is already set here, so a throwing hook still opens a throttle window.
        forceResolve()
        return true
    }
}
