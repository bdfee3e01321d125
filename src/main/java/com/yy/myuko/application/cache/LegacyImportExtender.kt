/*
 * Runs the legacy import use case once, on a background IO coroutine, when the Koin lifecycle
 * starts running, and cancels it when the lifecycle stops. The scope created in doRunning is kept
 * in a field so that doStopping can cancel its Job and reset the field to null. Any failure is
 * logged as a warning and never rethrown.
 */
package com.yy.myuko.application.cache

import arrow.core.Either
import com.yy.myuko.component.koin.KoinBootContext
import com.yy.myuko.component.koin.KoinLifecycleExtender
import com.yy.myuko.core.platform.logger
import com.yy.myuko.shared.domain.download.usecase.LegacyImportUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.error.InstanceCreationException
import org.koin.core.error.NoDefinitionFoundException

/**
 * 启动时在后台协程中调用 [LegacyImportUseCase]，失败只记警告日志，不向外抛出。
 */
class LegacyImportExtender : KoinLifecycleExtender {
    private var scope: CoroutineScope? = null

    override fun doRunning(context: KoinBootContext) {
        val s = CoroutineScope(SupervisorJob() + Dispatchers.IO).also { scope = it }
        s.launch {
            Either.catch {
                context.koin.scopeRegistry.rootScope.get<LegacyImportUseCase>()()
            }.onLeft { logFailure(it) }
        }
    }

    override fun doStopping(context: KoinBootContext) {
        scope?.coroutineContext?.get(Job)?.cancel()
        scope = null
    }

    private fun logFailure(e: Throwable) {
        // Koin resolution errors get a fixed DI-not-ready text; other errors use their message,
        // else the class name, else the literal "unknown".
        val msg = when (e) {
            is NoDefinitionFoundException,
            is InstanceCreationException,
            -> "DI 依赖未就绪"

            else -> e.message ?: e::class.simpleName ?: "unknown"
        }
        log.w(e) { "LegacyImport failed: $msg" }
    }

    private companion object {
        val log = logger("LegacyImport")
    }
}
