package com.yy.myuko.shared.domain.welfare.model

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlin.time.Instant

// Accepts an ISO instant, or a local "yyyy-MM-dd HH:mm:ss"-style time in the system zone.
fun parseVipExpireTime(raw: String?): Instant? {
    if (raw.isNullOrBlank()) return null
    // The ISO instant is tried first, so an offset in the text takes precedence.
    runCatching { Instant.parse(raw) }.getOrNull()?.let { return it }
    return runCatching {
        // The space becomes 'T' for ISO parsing. Any failure yields null, never an exception.
        LocalDateTime.parse(raw.replace(' ', 'T')).toInstant(TimeZone.currentSystemDefault())
    }.getOrNull()
}
