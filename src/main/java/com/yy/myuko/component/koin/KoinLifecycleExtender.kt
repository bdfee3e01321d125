package com.yy.myuko.component.koin

import org.koin.core.Koin
import org.koin.core.KoinApplication

/**
 * What a running boot hands its extenders.
 */
class KoinBootContext(val koinApplication: KoinApplication) {
    val koin: Koin get() = koinApplication.koin
}

/**
 * Work tied to the boot's life: [doRunning] once Koin has started with every module, in
 * registration order; [doStopping] when the boot stops, in reverse order.
 */
interface KoinLifecycleExtender {
    fun doRunning(context: KoinBootContext) {}

    fun doStopping(context: KoinBootContext) {}
}
