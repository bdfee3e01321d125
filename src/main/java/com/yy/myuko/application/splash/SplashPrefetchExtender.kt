/*
 * On running, fetches splash content on an IO scope and, on success, writes it to the repository's
 * returning cache. A fetch Left and any thrown error are only logged. Stopping cancels the scope.
 */
package com.yy.myuko.application.splash

import arrow.core.Either
import com.yy.myuko.component.koin.KoinBootContext
import com.yy.myuko.component.koin.KoinLifecycleExtender
import com.yy.myuko.core.platform.logger
import com.yy.myuko.shared.domain.splash.SplashRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 启动时在后台协程中拉取开屏内容并写入本地缓存，供下次启动的老用户营销页读取；失败只记警告日志。
 */
class SplashPrefetchExtender : KoinLifecycleExtender {
    private var scope: CoroutineScope? = null

    override fun doRunning(context: KoinBootContext) {
        val s = CoroutineScope(SupervisorJob() + Dispatchers.IO).also { scope = it }
        s.launch {
            Either.catch {
                val repository = context.koin.get<SplashRepository>()
                // The cache write happens only on Right, so a failed fetch writes nothing.
                repository.fetchSplashContent().fold(
                    ifLeft = { log.w { "SplashPrefetch failed: $it" } },
                    ifRight = { repository.writeReturningCache(it) },
                )
            }.onLeft { log.w(it) { "SplashPrefetch failed: ${it.message}" } }
        }
    }

    override fun doStopping(context: KoinBootContext) {
        // Cancelling stops an unfinished fetch or write, and clearing the field allows a fresh
        // scope on the next run.
        scope?.cancel()
        scope = null
    }

    private companion object {
        val log = logger("SplashPrefetch")
    }
}
