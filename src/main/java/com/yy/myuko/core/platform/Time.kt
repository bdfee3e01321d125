package com.yy.myuko.core.platform

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant

/**
 * Wall-clock time in epoch milliseconds.
 */
fun currentTimeMillis(): Long = System.currentTimeMillis()

/**
 * Formats [ms] as "mm:ss", or "h:mm:ss" when [referenceMs] reaches an hour, so a position and the
 * total it is shown beside take the same form. Negative values count as zero.
 */
fun formatDurationMs(ms: Long, referenceMs: Long = ms): String {
    val totalSeconds = ms.coerceAtLeast(0L) / 1000
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    return if (referenceMs >= 3_600_000L || hours > 0) {
        "$hours:${minutes.pad2()}:${seconds.pad2()}"
    } else {
        "${minutes.pad2()}:${seconds.pad2()}"
    }
}

private fun Long.pad2(): String = toString().padStart(2, '0')

/**
 * Relative text for [instant] seen at [now]: the first range of [ranges] holding the elapsed
 * seconds formats them; past every range (or for a future instant) the date is printed with
 * [fallback] in the system time zone.
 */
fun timeFormat(
    instant: Instant,
    ranges: Map<LongRange, (Long) -> String>,
    fallback: DateTimeFormat<LocalDateTime>,
    now: Instant,
): String {
    val deltaSeconds = (now - instant).inWholeSeconds
    ranges.entries.firstOrNull { deltaSeconds in it.key }?.let { return it.value(deltaSeconds) }
    return fallback.format(instant.toLocalDateTime(TimeZone.currentSystemDefault()))
}
