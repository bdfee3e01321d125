/*
 * track starts one polling coroutine per nonce on a private scope, and results are emitted on a
 * shared flow. Each poll queries reward status up to five times, two seconds apart. It ends with a
 * settled event on the first non-pending answer, or with a timeout.
 */
package com.yy.myuko.shared.domain.ad

import arrow.core.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 激励结果总线：看完广告后按 nonce 轮询服务端发放状态，发出 Settled 或 Timeout。
 */
class AdRewardBus(
    private val repository: AdRepository,
) {
    /**
     * SupervisorJob keeps one failing poll from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * There is no replay, so subscribers see only later events. With the 16-slot buffer full, emit
     * suspends until slow subscribers catch up.
     */
    private val _events = MutableSharedFlow<AdRewardEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<AdRewardEvent> = _events.asSharedFlow()

    fun track(nonce: String) {
        scope.launch {
            repeat(POLL_ATTEMPTS) { attempt ->
                val status = (repository.getRewardStatus(nonce) as? Either.Right)?.value
                if (status != null && status.code != RewardStatusCode.Pending) {
                    // immediate is true only when attempt 0 already settles. Both Granted and
                    // Invalid count as settled.
                    _events.emit(AdRewardEvent.RewardSettled(nonce, status.amount, attempt == 0, status))
                    return@launch
                }
                // The delay also runs after the last attempt, so a timeout comes after about 5 ×
                // 2000 = 10,000 ms of waiting plus request time.
                delay(POLL_INTERVAL_MS)
            }
            _events.emit(AdRewardEvent.RewardTimeout(nonce))
        }
    }

    private companion object {
        const val POLL_ATTEMPTS = 5
        const val POLL_INTERVAL_MS = 2_000L
    }
}
