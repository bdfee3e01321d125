package com.yy.myuko.feature.cast.ssdp

import kotlin.time.TimeSource

/** The fixed origin discovery times are measured from (monotonic). */
internal val discoveryClockOrigin = TimeSource.Monotonic.markNow()

/** How long a device stays resolved when its message gives no max-age. */
private const val DEFAULT_LEASE_MILLIS = 1_800_000L

internal fun Long.saturatingAdd(other: Long): Long {
    val sum = this + other
    // Overflow happens only when both operands have the same sign and the sum's sign differs.
    return if (((this xor sum) and (other xor sum)) < 0) (if (this < 0) Long.MIN_VALUE else Long.MAX_VALUE) else sum
}

/**
 * Parses an SSDP message (an M-SEARCH response or a NOTIFY) into headers with lower-case names.
 * The start line is kept under the key "" so callers can tell responses from notifications.
 */
fun parseSsdpHeaders(message: String): Map<String, String> {
    val lines = message.split("\r\n", "\n")
    val headers = linkedMapOf("" to lines.first().trim())
    for (line in lines.drop(1)) {
        val colon = line.indexOf(':')
        if (colon <= 0) continue
        headers[line.substring(0, colon).trim().lowercase()] = line.substring(colon + 1).trim()
    }
    return headers
}

/** The identity a resolution is tied to: USN (the location when absent), boot and config ids. */
internal fun Map<String, String>.toResolutionIdentity(location: String): ResolutionIdentity =
    ResolutionIdentity(
        usn = this["usn"] ?: location,
        bootId = this["bootid.upnp.org"],
        configId = this["configid.upnp.org"],
    )

/** The lease from `CACHE-CONTROL: max-age=N` in milliseconds, 30 minutes without one. */
internal fun Map<String, String>.deviceLeaseMillis(): Long =
    this["cache-control"]
        ?.let { Regex("max-age\\s*=\\s*(\\d+)", RegexOption.IGNORE_CASE).find(it) }
        ?.groupValues?.get(1)?.toLongOrNull()
        ?.let { it.coerceAtMost(Long.MAX_VALUE / 1000) * 1000 }
        ?: DEFAULT_LEASE_MILLIS

/**
 * Multicast SSDP messages as they arrive (announcements of devices joining the network).
 */
interface SsdpMessageSource : AutoCloseable {
    /** Blocks for the next message; null once the source is closed. */
    fun receive(): String?
}
