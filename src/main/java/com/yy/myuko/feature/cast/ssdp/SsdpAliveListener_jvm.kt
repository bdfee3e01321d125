/*
 * Creates the JVM SSDP alive listener and checks whether a network interface can carry SSDP
 * multicast. An interface qualifies only if it is up, not loopback, multicast-capable and has an
 * IPv4 address.
 */
package com.yy.myuko.feature.cast.ssdp

import com.yy.myuko.core.platform.logger
import java.net.Inet4Address
import java.net.NetworkInterface

internal val aliveListenerLogger = logger("SsdpAliveListener")

fun createPlatformSsdpAliveListener(multicastAddress: String, port: Int): SsdpMessageSource =
    JvmSsdpAliveListener(
        multicastAddress = multicastAddress,
        port = port
    )

internal fun NetworkInterface.isEligibleForSsdp(): Boolean =
    runCatching {
        isUp && !isLoopback && supportsMulticast() &&
            inetAddresses.asSequence().any { it is Inet4Address }
    }.getOrElse { failure ->
        aliveListenerLogger.w { "SSDP 网卡能力检查失败: reason=${failure.safeTypeName()}" }
        // Any exception during the check excludes the interface, and only the exception's class
        // name is logged.
        false
    }

/**
 * Falls back to a fixed label when the class has no simple name, as with anonymous classes.
 */
private fun Throwable.safeTypeName(): String =
    this::class.simpleName ?: "UnknownFailure"
