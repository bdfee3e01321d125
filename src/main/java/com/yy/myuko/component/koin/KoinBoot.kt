package com.yy.myuko.component.koin

import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.KoinAppDeclaration

/**
 * Starts the global Koin from a declaration and drives the extenders' lifecycle. Only one boot
 * runs at a time: starting a new one (a re-created activity) stops the previous one first.
 */
class KoinBoot {
    private val extenders = mutableListOf<KoinLifecycleExtender>()
    private var context: KoinBootContext? = null

    internal fun addExtenders(added: List<KoinLifecycleExtender>) {
        extenders += added
    }

    fun run(appDeclaration: KoinAppDeclaration): KoinApplication {
        synchronized(KoinBoot) {
            running?.stop()
            val application = startKoin(appDeclaration)
            val bootContext = KoinBootContext(application).also { context = it }
            running = this
            extenders.forEach { it.doRunning(bootContext) }
            return application
        }
    }

    fun stop() {
        synchronized(KoinBoot) {
            val bootContext = context ?: return
            context = null
            if (running === this) running = null
            extenders.asReversed().forEach { it.doStopping(bootContext) }
            stopKoin()
        }
    }

    private companion object {
        var running: KoinBoot? = null
    }
}
