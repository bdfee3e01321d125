/*
 * Serializes overlay requests. request() sends an Entry holding a CompletableDeferred into the
 * slot and waits up to timeoutMs, while Content() runs consume(), which takes entries one at a
 * time, shows each through the current state and awaits its deferred. The deferred is the shared
 * handoff: whichever side completes it first decides the result, and later complete calls change
 * nothing.
 */
package com.yy.myuko.core.ui.foundation.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.yy.myuko.core.coroutines.QueueSlot

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 载荷 [E]、结果 [R]。
 */
abstract class QueueOverlay<E, R> : OverlayProvider {
    // 槽位回调的条目以 [timeoutResult] 完成
    private val slot = QueueSlot<Entry<E, R>> { entry -> entry.deferred.complete(timeoutResult) }
    /**
     * The clock starts only after send returns; 120_000 ms is two minutes.
     */
    open val timeoutMs: Long = 120_000L
    abstract val timeoutResult: R

    /** 挂起直至结果返回；超时返回 [timeoutResult]。 */
    open suspend fun request(event: E): R {
        val deferred = CompletableDeferred<R>()
        try {
            slot.send(Entry(event, deferred))
            return withTimeoutOrNull(timeoutMs) { deferred.await() }
                ?: timeoutResult.also { deferred.complete(it) }
        } catch (e: CancellationException) {
            // Completing here lets consume stop awaiting this entry and move on to the next.
            deferred.complete(timeoutResult)
            throw e
        }
    }

    /** 读快路状态展示 [Content] body；结果经 [complete] 回传，不直接改 payload。 */
    @Composable
    abstract fun Overlay(event: E, complete: (R) -> Unit)

    @Composable
    override fun Content(){
        var current by remember{ mutableStateOf<Shown<E, R>?>(null) }
        // Keyed on Unit, so collection runs once while composed; leaving composition cancels the
        // await, and consume's finally then completes the entry.
        LaunchedEffect(Unit) {
            consume(
                onShow = { event, complete -> current = Shown(event, complete) },
                onHide = { current = null }
            )
        }
        current?.let {
            Overlay(it.event, it.complete)
        }
    }

    internal suspend fun consume(
        onShow: (E, (R) -> Unit) -> Unit,
        onHide: () -> Unit,
    ) {
        // 写慢路：入队顺序收事件，onShow 更新快路后挂起等待结果，onHide 后以 timeoutResult 收尾（已完成则不变）

        slot.events.collect { event ->
            if (event.deferred.isCompleted) return@collect
            onShow(event.event) { event.deferred.complete(it) }
            try {
                event.deferred.await()
            } finally {
                onHide()
                // Also runs on cancellation; this does nothing if the user already answered.
                event.deferred.complete(timeoutResult)
            }

        }

    }

    class Entry<E, R>(val event: E, val deferred: CompletableDeferred<R>)

    class Shown<E, R>(val event: E, val complete: (R) -> Unit)
}
