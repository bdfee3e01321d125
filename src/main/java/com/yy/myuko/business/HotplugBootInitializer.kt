/*
 * Registers hot update with the boot DSL: an auto-configuration built from default
 * HotplugProperties, the hotplug Koin module, and a lifecycle extender. Once Koin is running, the
 * extender checks the enabled flag and runs the coordinator on its own IO scope, logging the Left
 * or Right result. Stopping cancels that scope.
 */
package com.yy.myuko.business

import com.yy.myuko.business.hotplug.core.HotplugCoordinator
import com.yy.myuko.business.hotplug.di.hotplugModule
import com.yy.myuko.component.hotplug.HotplugProperties
import com.yy.myuko.component.hotplug.createHotplugConfiguration
import com.yy.myuko.component.koin.KoinBootContext
import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.component.koin.KoinLifecycleExtender
import com.yy.myuko.core.platform.logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Registers hot update: its definitions, default properties, and a start-up run of
 * [HotplugCoordinator] in the background once Koin is up (skipped when hotplug.enabled is false).
 */
fun KoinBootDSL.hotplugBootInitializer() {
    autoConfigurations(createHotplugConfiguration(HotplugProperties()))
    modules(hotplugModule)
    extenders(HotplugRunExtender())
}

private class HotplugRunExtender : KoinLifecycleExtender {
    private val logger = logger("Hotplug.Boot")
    private var scope: CoroutineScope? = null

    override fun doRunning(context: KoinBootContext) {
        val koin = context.koin
        // When disabled, this returns before any scope exists, so doStopping finds null and does
        // nothing.
        if (!koin.get<HotplugProperties>().enabled) return
        val s = CoroutineScope(SupervisorJob() + Dispatchers.IO).also { scope = it }
        s.launch {
            // A Left is logged as a warning with its message; a Right logs only the result's class
            // name at debug level.
            koin.get<HotplugCoordinator>().run()
                .onLeft { logger.w { "热更失败：${it.message}" } }
                .onRight { logger.d { "热更结束：${it::class.simpleName}" } }
        }
    }

    override fun doStopping(context: KoinBootContext) {
        // Cancelling abandons a hot update still running, and clearing the field allows a new
        // scope on the next run.
        scope?.cancel()
        scope = null
    }
}
