package com.yy.myuko.component.ktor.addressing

import com.yy.myuko.component.koin.KoinPropInstance
import kotlinx.serialization.Serializable

/** Addressing 初始配置。 */
@Serializable
@KoinPropInstance(namedInstances = false, preKey = "addressing")
data class AddressingProperties(
    val appId: String = "",
    val initConfigB64: String = "",
    val resolveTimeoutMs: Long = 10000L,
    val maxAttempts: Int = 3,
    val reviveMinIntervalMs: Long = 30000L
)
