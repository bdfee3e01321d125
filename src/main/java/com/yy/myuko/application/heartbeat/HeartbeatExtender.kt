/*
 * Starts the scheduler found in the root scope when running and stops it when stopping. The field
 * holds the started instance between the two stages.
 */
package com.yy.myuko.application.heartbeat

import com.yy.myuko.api.heartbeat.HeartbeatScheduler
import com.yy.myuko.component.koin.KoinBootContext
import com.yy.myuko.component.koin.KoinLifecycleExtender

/**
 * 启动后开始安全心跳，停止时结束。[HeartbeatScheduler] 只在 api.heartbeat.enabled 时注册，
 * 未注册时什么都不做。
 */
class HeartbeatExtender : KoinLifecycleExtender {
    private var scheduler: HeartbeatScheduler? = null

    override fun doRunning(context: KoinBootContext) {
        // With no scheduler bound, getOrNull returns null and the field stays null, so stop does
        // nothing.
        scheduler = context.koin.scopeRegistry.rootScope.getOrNull<HeartbeatScheduler>()?.also { it.start() }
    }

    override fun doStopping(context: KoinBootContext) {
        scheduler?.stop()
        scheduler = null
    }
}
