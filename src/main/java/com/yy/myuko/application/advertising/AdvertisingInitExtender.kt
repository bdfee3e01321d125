/*
 * Runs the advertising initialisation use case once, on a background IO coroutine, when the Koin
 * lifecycle reaches running, and cancels that coroutine when the lifecycle stops. doRunning
 * creates the scope and stores it in the field that doStopping later cancels and clears, so
 * stopping before running does nothing. Failures are caught and only logged as warnings, including
 * a missing or failing Koin definition.
 */
package com.yy.myuko.application.advertising

import arrow.core.Either
import com.yy.myuko.component.koin.KoinBootContext
import com.yy.myuko.component.koin.KoinLifecycleExtender
import com.yy.myuko.core.platform.logger
import com.yy.myuko.shared.domain.ad.usecase.InitAdvertisingUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.error.InstanceCreationException
import org.koin.core.error.NoDefinitionFoundException

/**
 * 启动时在后台协程中调用 [InitAdvertisingUseCase]，失败只记警告日志，不向外抛出。
 */
class AdvertisingInitExtender : KoinLifecycleExtender {
    /**
     * Holds the scope created in doRunning; it is null before running and after stopping.
     */
    private var scope: CoroutineScope? = null

    override fun doRunning(context: KoinBootContext) {
        val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO).also { scope = it }
        coroutineScope.launch {
            Either.catch {
                context.koin.scopeRegistry.rootScope
                    .get<InitAdvertisingUseCase>()()
            }.onLeft { logFailure(it) }
        }
    }

    override fun doStopping(context: KoinBootContext) {
        scope?.coroutineContext?.get(Job)?.cancel()
        scope = null
    }

    private fun logFailure(e: Throwable) {
        val msg = when (e) {
            is NoDefinitionFoundException,
            is InstanceCreationException,
            -> "DI 依赖未就绪"

            else -> e.message ?: e::class.simpleName ?: "unknown"
        }
        log.w(e) { "AdvertisingInit failed: $msg" }
    }

    private companion object {
        val log = logger("AdvertisingInit")
    }
}
