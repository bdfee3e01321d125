/*
 * Reconciles caches at startup by running two pruning use cases one after the other, in a single
 * background IO coroutine, and cancels that coroutine on stop. Each use case is resolved from the
 * Koin root scope and invoked inside its own Either.catch. A failure in the first step, including
 * a missing definition, is therefore logged and the second step still runs. doStopping cancels the
 * Job of the scope stored by doRunning, which stops whichever step is in progress.
 */
package com.yy.myuko.application.cache

import arrow.core.Either
import com.yy.myuko.component.koin.KoinBootContext
import com.yy.myuko.component.koin.KoinLifecycleExtender
import com.yy.myuko.core.platform.logger
import com.yy.myuko.shared.domain.cache.usecase.PruneMissingCachesUseCase
import com.yy.myuko.shared.domain.cache.usecase.PruneOrphanFilesUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.error.InstanceCreationException
import org.koin.core.error.NoDefinitionFoundException

/**
 * 启动时在后台协程中依次执行 [PruneMissingCachesUseCase] 与 [PruneOrphanFilesUseCase]，
 * 每一步失败只记警告日志，不影响下一步。
 */
class CacheReconcileExtender : KoinLifecycleExtender {
    private var scope: CoroutineScope? = null

    override fun doRunning(context: KoinBootContext) {
        val s = CoroutineScope(SupervisorJob() + Dispatchers.IO).also { scope = it }
        s.launch {
            Either.catch {
                context.koin.scopeRegistry.rootScope.get<PruneMissingCachesUseCase>()()
            }.onLeft { logFailure(it) }
            // Runs after the first step has finished, whether that step succeeded or failed.
            Either.catch {
                context.koin.scopeRegistry.rootScope.get<PruneOrphanFilesUseCase>()()
            }.onLeft { logFailure(it) }
        }
    }

    override fun doStopping(context: KoinBootContext) {
        scope?.coroutineContext?.get(Job)?.cancel()
        scope = null
    }

    private fun logFailure(e: Throwable) {
        // DI 未就绪时用固定说明代替异常消息
        val msg = when (e) {
            is NoDefinitionFoundException,
            is InstanceCreationException,
            -> "DI 依赖未就绪"

            else -> e.message ?: e::class.simpleName ?: "unknown"
        }
        log.w(e) { "CacheReconcile failed: $msg" }
    }

    private companion object {
        val log = logger("CacheReconcile")
    }
}
