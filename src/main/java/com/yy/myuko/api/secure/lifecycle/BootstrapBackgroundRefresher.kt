/*
 * Turns lifecycle state into a stream of foreground flags and asks BootstrapManager for a
 * deduplicated re-bootstrap when the app returns after staying in the background longer than
 * thresholdMs. start launches one collector on scope. The flow registers its observer on
 * mainDispatcher, and distinctUntilChanged keeps only real flips. The background timestamp is a
 * local of that collector.
 */
package com.yy.myuko.api.secure.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.yy.myuko.api.secure.bootstrap.BootstrapManager
import com.yy.myuko.core.platform.logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * 前后台切换感知刷新器：后台停留超过阈值后回到前台时调
 * [BootstrapManager.forceReBootstrapDeduped] 重新 bootstrap。
 *
 * 进入后台时记录时间戳，返回前台时计算间隔。
 *
 * **生命周期契约**：构造后须显式调 [start]。
 *
 * @property bootstrapManager 提供 [BootstrapManager.forceReBootstrapDeduped] 重 bootstrap 接口
 * @property thresholdMs 后台停留阈值（毫秒）
 * @property clock 时钟函数（毫秒）
 */
class BootstrapBackgroundRefresher(
    private val lifecycleOwner: LifecycleOwner,
    private val bootstrapManager: BootstrapManager,
    private val thresholdMs: Long,
    private val clock: () -> Long,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
) {
    /**
     * Non-null once start has run, which makes a repeated start do nothing.
     */
    private var collectJob: Job? = null
    private val log = logger("BootstrapBackgroundRefresher")

    fun start() {
        if (collectJob != null) return
        collectJob = scope.launch {
            // Zero means no background entry is pending, so a first emission of true while already
            // started triggers nothing.
            var lastOnStopAtMs = 0L
            foregroundFlow(lifecycleOwner, mainDispatcher)
                .distinctUntilChanged()
                .collect { isForeground ->
                    if (!isForeground) {
                        lastOnStopAtMs = clock()
                        log.d { "进入后台 ts=$lastOnStopAtMs" }
                    } else {
                        if (lastOnStopAtMs > 0L) {
                            val bgMs = clock() - lastOnStopAtMs
                            // Example: a stop at 1000 ms and a return at 401000 ms with
                            // thresholdMs 300000 give 400000 > 300000, so it re-bootstraps. A gap
                            // exactly equal to the threshold does not.
                            if (bgMs > thresholdMs) {
                                log.d { "后台 ${bgMs}ms 超过阈值 ${thresholdMs}ms，触发 reBootstrap" }
                                bootstrapManager.forceReBootstrapDeduped()
                            } else {
                                log.d { "后台 ${bgMs}ms 未超阈值 ${thresholdMs}ms，跳过" }
                            }
                            // Reset after either outcome so the next measurement needs a fresh
                            // background timestamp.
                            lastOnStopAtMs = 0L
                        }
                    }
                }
        }
    }
}

/**
 * 把 [LifecycleOwner] 的状态桥接为 [Flow]&lt;Boolean&gt;，`true` = 至少 STARTED（前台）。
 *
 * 订阅时立即投递一次当前状态；每个生命周期事件都投递一次，本流不去重。
 * 收集结束时移除 observer；observer 的注册/移除在 [dispatcher] 上执行。
 */
private fun foregroundFlow(owner: LifecycleOwner, dispatcher: CoroutineDispatcher): Flow<Boolean> = callbackFlow {
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Reads the owner's current state instead of mapping the event, so every event yields
            // an at-least-STARTED flag and repeats are left to distinctUntilChanged.
            trySend(source.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
        }
    }
    owner.lifecycle.addObserver(observer)
    // 初始状态立即投递一次
    trySend(owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
    // Suspends until collection is cancelled, then unregisters so the owner stops holding the
    // observer.
    awaitClose { owner.lifecycle.removeObserver(observer) }
}.flowOn(dispatcher)
