/*
 * Lazily initializes the ad SDK so that only one init runs at a time. invoke returns true at once
 * if state already holds an appSdkId. Otherwise callers race to move the phase from Idle to
 * InProgress, and only the winner calls initializer.init. The others suspend until the phase
 * returns to Idle, then check the id again. A false result or an exception leaves state unmarked,
 * so a later call can try again.
 */
package com.yy.myuko.shared.domain.ad

import com.yy.myuko.core.platform.logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * 广告 SDK 就绪门：单路径幂等懒触发，并发调用只触发一次 init；
 * init 失败（返回 false 或抛异常）时不写 AppSdkId，之后可重试。
 */
class AdSdkReadyGate(
    private val state: AdvertisingState,
    private val initializer: AdvertisingInitializer,
) {
    sealed interface Phase {
        data object Idle : Phase
        data object InProgress : Phase
    }

    private val phase = MutableStateFlow<Phase>(Phase.Idle)
    private val log = logger("AdSdkReadyGate")

    suspend operator fun invoke(appId: String): Boolean {
        state.appSdkId?.let { return true }
        // 用 while 自旋：等到上一轮 InProgress 落回 Idle 后，若仍未 markSdkReady 则重新竞争触发 init，
        // 不因首次初始化失败而永久不再初始化。
        while (true) {
            when (phase.value) {
                is Phase.Idle -> {
                    if (phase.compareAndSet(Phase.Idle, Phase.InProgress)) break
                }
                is Phase.InProgress -> {
                    phase.first { it is Phase.Idle }
                    state.appSdkId?.let { return true }
                }
            }
        }
        val ok = try {
            initializer.init(appId)
        } catch (e: CancellationException) {
            // Resetting the phase before rethrowing matters: otherwise the phase stays InProgress
            // forever and every waiter stays suspended.
            phase.value = Phase.Idle
            throw e
        } catch (e: Throwable) {
            log.w(e) { "广告 SDK init 异常,按失败处理(可重试)" }
            false
        }
        if (ok) state.markSdkReady(appId)
        // This reset comes after markSdkReady, so waiters woken by Idle already see appSdkId set
        // and return true.
        phase.value = Phase.Idle
        return ok
    }

    fun isSupported(): Boolean = initializer.isSupported()
}
