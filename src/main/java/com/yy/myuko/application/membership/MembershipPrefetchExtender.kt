/*
 * On running, refreshes the membership catalog on an IO scope. A Left from the repository and a
 * thrown exception are both only logged. Stopping cancels the scope.
 */
package com.yy.myuko.application.membership

import arrow.core.Either
import com.yy.myuko.component.koin.KoinBootContext
import com.yy.myuko.component.koin.KoinLifecycleExtender
import com.yy.myuko.core.platform.logger
import com.yy.myuko.shared.domain.membership.MembershipRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 启动时在后台协程中预取会员目录（[MembershipRepository.refreshCatalog]），失败只记警告日志。
 */
class MembershipPrefetchExtender : KoinLifecycleExtender {
    private var scope: CoroutineScope? = null

    override fun doRunning(context: KoinBootContext) {
        val s = CoroutineScope(SupervisorJob() + Dispatchers.IO).also { scope = it }
        s.launch {
            Either.catch {
                // The inner onLeft logs a returned failure. The outer Either.catch covers a
                // missing binding or a throw, so neither reaches boot.
                context.koin.get<MembershipRepository>().refreshCatalog()
                    .onLeft { log.w { "MembershipPrefetch failed: $it" } }
            }.onLeft { log.w(it) { "MembershipPrefetch failed: ${it.message}" } }
        }
    }

    override fun doStopping(context: KoinBootContext) {
        // Cancelling abandons an unfinished refresh, and clearing the field lets a later run make
        // a new scope.
        scope?.cancel()
        scope = null
    }

    private companion object {
        val log = logger("MembershipPrefetch")
    }
}
