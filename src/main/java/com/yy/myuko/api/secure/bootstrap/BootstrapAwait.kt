/*
 * Waits for the bootstrap state to leave Loading, and runs the first bootstrap at startup.
 * awaitUsableConfig returns the config only when the first settled state is Ready; Failed or a
 * timeout calls onUnavailable and yields null. BootstrapInitializer turns reBootstrap's outcome
 * into a Boolean while letting cancellation through.
 */
package com.yy.myuko.api.secure.bootstrap

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 等待可用的 [BootstrapConfig]，最多 [timeoutMs]。
 *
 * 状态为 [BootstrapState.Failed]（如离线）时不等待，立即调 [onUnavailable] 并返回 null；
 * 超时同样调 [onUnavailable] 后返回 null。
 */
suspend fun awaitUsableConfig(
    flow: Flow<BootstrapState>,
    timeoutMs: Long,
    onUnavailable: () -> Unit,
): BootstrapConfig? {
    // first stops at the first non-Loading state, so a Ready that arrives after a Failed is never
    // awaited. A timeoutMs of 0 or less makes withTimeoutOrNull return null at once.
    val settled = withTimeoutOrNull(timeoutMs) { flow.first { it !is BootstrapState.Loading } }
    if (settled is BootstrapState.Ready) return settled.config
    onUnavailable()
    return null
}

/**
 * 启动时的首次引导：调 [BootstrapManager.reBootstrap]，失败只反映在状态里。
 */
class BootstrapInitializer(private val manager: BootstrapManager) {

    /** @return true=已加载配置；false=失败（状态为 [BootstrapState.Failed]）。 */
    suspend fun initialize(): Boolean = try {
        manager.reBootstrap()
        true
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the calling coroutine still stops; only other exceptions
        // become false.
        throw e
    } catch (e: Exception) {
        false
    }
}
