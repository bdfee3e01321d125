package com.yy.myuko.shared.presentation.ad

import arrow.core.Either
import com.yy.myuko.core.platform.logger
import com.yy.myuko.shared.domain.ad.AdError
import com.yy.myuko.shared.domain.ad.AdSuccess
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 广告会话脱钩器：把广告 session 的生命周期从调用方协程的生命周期里切开。
 *
 * session 运行在独立的 scope（父 context + 以父 Job 为父的 SupervisorJob）中；
 * 在 [preShowTimeoutMs] 窗口内用 [kotlinx.coroutines.selects.select] 同时等待
 * work.onJoin 与 shownSignal 发出对应 correlationId 两个信号中最先就绪的那个，
 * 之后等待 session 的终局结果。
 */
class AdSessionDetacher(
    parentScope: CoroutineScope,
    private val preShowTimeoutMs: Long,
) {

    private val log = logger("AdSessionDetacher")

    /**
     * The SupervisorJob is a child of the parent Job. Cancelling parentScope still ends sessions,
     * but a failing session does not cancel the parent or other sessions. Caller cancellation does
     * not reach them either.
     */
    private val sessionScope = CoroutineScope(
        parentScope.coroutineContext +
                SupervisorJob(parentScope.coroutineContext.job),
    )

    /**
     * 已提交展示的 correlationId 集合。
     * 读写均通过 StateFlow.update（内部 CAS）；[run] 用它判断外部取消是否发生在提交之后，
     * session 结束时移除对应的 correlationId。
     */
    private val committedIds = MutableStateFlow<Set<String>>(emptySet())

    private fun launchSession(
        correlationId: String,
        shownSignal: Flow<String>,
        timeoutResult: Either<AdError, AdSuccess>,
        session: suspend () -> Either<AdError, AdSuccess>,
    ): Deferred<Either<AdError, AdSuccess>> = sessionScope.async {
        val work = async { session() }
        try {
            // The select yields Unit, so null here means only that the timeout elapsed.
            val startedOrFinished = withTimeoutOrNull(preShowTimeoutMs) {
                coroutineScope {
                    val shown = async {
                        shownSignal.first { it == correlationId }
                    }
                    try {
                        select<Unit> {
                            // onJoin also fires when work fails or is cancelled. work.await() then
                            // rethrows that outcome.
                            work.onJoin { }
                            shown.onAwait { }
                        }
                    } finally {
                        // Without this cancel, coroutineScope would wait forever on shown's
                        // collection once work finishes first.
                        shown.cancel()
                    }
                }
            }
            if (startedOrFinished != null) {
                // shown 信号或 work 先完成 —— 等待终局结果后返回。
                work.await()
            } else {
                // 超时前既没 shown 也没自然完成：取消 session，返回超时结果。
                work.cancel()
                timeoutResult
            }
        } finally {
            // This runs on every exit, including failure and cancellation, so a finished session's
            // id does not linger in the set.
            committedIds.update { it - correlationId }
        }
    }

    /** 告知 detacher 这条 correlationId 已提交展示，越过"可中断"阶段。 */
    fun markShowCommitted(correlationId: String) {
        committedIds.update { it + correlationId }
    }

    /**
     * 启动 session 并等待其结果：
     *
     * - 在 [preShowTimeoutMs] 内 shownSignal 发出该 correlationId 或 session 先结束：返回 session 的终局结果。
     * - 到 [preShowTimeoutMs] 仍未 shown 且未结束：取消 session，并返回 [showNotCalledResult]。
     * - 调用方被外部取消：若该 correlationId 已经 [markShowCommitted]，session 继续运行；
     *   否则取消 session。随后把取消异常抛回调用方。
     *
     * @param shownSignal  correlationId 流；发出与本次 correlationId 相同的值即认为已 shown。
     * @param showNotCalledResult 超时未 shown 时返回给调用方的结果
     * @param session      真正执行广告流程的挂起闭包，完成时返回终局结果
     */
    suspend fun run(
        correlationId: String,
        shownSignal: Flow<String>,
        showNotCalledResult: Either<AdError, AdSuccess>,
        session: suspend () -> Either<AdError, AdSuccess>,
    ): Either<AdError, AdSuccess> {
        val deferred = launchSession(correlationId, shownSignal, showNotCalledResult, session)
        try {
            return deferred.await()
        } catch (ce: CancellationException) {
            // 调用方被取消：只有已提交展示时才让 session 继续收尾，否则一并取消。
            if (correlationId in committedIds.value) {
                log.i { "调用方已退出但广告已提交展示,会话脱钩收尾: correlationId=$correlationId" }
            } else {
                deferred.cancel()
            }
            // Rethrowing keeps the caller's cancellation propagating instead of turning it into a
            // result.
            throw ce
        }
    }
}
