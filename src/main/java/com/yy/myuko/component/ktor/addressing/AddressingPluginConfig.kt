package com.yy.myuko.component.ktor.addressing

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Addressing Ktor 客户端插件配置。
 */
class AddressingPluginConfig {

    /**
     * 必须由调用方显式注入。
     */
    lateinit var registry: AddressingRegistry

    /**
     * 单次解析操作的超时（毫秒）。默认 10_000ms。
     */
    var resolveTimeoutMs: Long = 10_000L

    /**
     * 单次请求的最大尝试次数。默认 3。
     */
    var maxAttempts: Int = 3

    /**
     * 复活请求的最小间隔。默认 30 秒。
     */
    var reviveMinInterval: Duration = 30.seconds

    /** 客户端是否处于在线状态（外部可注入）。 */
    var isOnline: () -> Boolean = { true }
}
