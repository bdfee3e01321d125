/*
 * Turns an epoch-millisecond timestamp into relative date text. It passes timeFormat the table of
 * elapsed-second ranges, a fallback date format and the reference instant. For example, 90 seconds
 * falls in the minute range and gives "1 分钟前", because inWholeMinutes rounds down. The no-argument
 * overload uses the system clock as the reference instant.
 */
package com.yy.myuko.shared.presentation.util

import com.yy.myuko.core.platform.timeFormat
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Instant

// Elapsed-seconds ranges mapped to their relative text.
private val CommentFormatterWithRange = mapOf<LongRange, (Long) -> String>(
  0L until 1.minutes.inWholeSeconds to { _: Long -> "刚刚" },
  1.minutes.inWholeSeconds until 1.hours.inWholeSeconds to { deltaSeconds: Long ->
    "${deltaSeconds.seconds.inWholeMinutes} 分钟前"
  },
  1.hours.inWholeSeconds until 1.days.inWholeSeconds to { deltaSeconds: Long ->
    "${deltaSeconds.seconds.inWholeHours} 小时前"
  },
  1.days.inWholeSeconds until 2.days.inWholeSeconds to { _: Long -> "昨天" },
  2.days.inWholeSeconds until 3.days.inWholeSeconds to { _: Long -> "前天" },
  3.days.inWholeSeconds until 8.days.inWholeSeconds to { deltaSeconds: Long ->
    "${deltaSeconds.seconds.inWholeDays}天前"
  },
)

/**
 * Chosen when the timestamp is in the same year as now, so March 5 renders as 03-05.
 */
private val MonthDayFormat: DateTimeFormat<LocalDateTime> =
  LocalDateTime.Format {
    monthNumber(Padding.ZERO)
    char('-')
    day(Padding.ZERO)
  }

private val YearMonthDayFormat: DateTimeFormat<LocalDateTime> =
  LocalDateTime.Format {
    // Two-digit year based at 2000, so a timestamp on 2023-03-05 renders as 23-03-05.
    yearTwoDigits(2000)
    char('-')
    monthNumber(Padding.ZERO)
    char('-')
    day(Padding.ZERO)
  }

internal fun Long.toRelativeDateText(now: Instant): String {
  val instant = Instant.fromEpochMilliseconds(this)
  // Both the timestamp and now are converted in this zone, so near New Year the year check depends
  // on the device time zone.
  val timeZone = TimeZone.currentSystemDefault()
  val dateTime = instant.toLocalDateTime(timeZone)
  return timeFormat(
    instant,
    CommentFormatterWithRange,
    if (dateTime.year != now.toLocalDateTime(timeZone).year) YearMonthDayFormat else MonthDayFormat,
    now,
  )
}

internal fun Long.toRelativeDateText(): String {
  return toRelativeDateText(Clock.System.now())
}
