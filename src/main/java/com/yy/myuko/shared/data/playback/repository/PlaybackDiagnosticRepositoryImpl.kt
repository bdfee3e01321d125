/*
 * Turns a playback diagnostic report into the outgoing request DTO, sends it through the API and
 * maps the response to a receipt. Every report goes through toRequest first. That is where the
 * code caps string lengths, clamps numbers, cuts URLs in the error message down to scheme and
 * host, and filters trace ids.
 */
package com.yy.myuko.shared.data.playback.repository

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.playback.api.PlaybackDiagnosticApi
import com.yy.myuko.shared.data.playback.model.PlaybackDiagnosticRequest
import com.yy.myuko.shared.domain.playback.PlaybackDiagnosticRepository
import com.yy.myuko.shared.domain.playback.model.PlaybackDiagnosticReceipt
import com.yy.myuko.shared.domain.playback.model.PlaybackDiagnosticReport
import com.yy.myuko.shared.domain.playback.usecase.isValidPlaybackServerTraceId
import io.ktor.http.Url
import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * The pattern matches case-insensitively up to the next whitespace, so punctuation right after a
 * URL becomes part of the match.
 */
private val AbsoluteHttpUrlPattern = Regex(
    pattern = "https?://\\S+",
    option = RegexOption.IGNORE_CASE,
)

/**
 * 将播放诊断报告转换为播放诊断合同 DTO。
 *
 * 所有出站字符串字段都在这里统一做长度约束和 URL 脱敏。
 */
internal fun PlaybackDiagnosticReport.toRequest(): PlaybackDiagnosticRequest {
    val safeErrorMessage: String? = errorMessage?.let { raw ->
        raw.replace(AbsoluteHttpUrlPattern) { match ->
            try {
                // If parsing throws, the whole match is replaced with "[url]" and the raw text is
                // not kept.
                val url = Url(match.value)
                "${url.protocol.name}://${url.host}"
            } catch (_: Throwable) {
                "[url]"
            }
        }.let { text -> text.takeCodePoints(512) }.nullIfBlank()
    }

    // An out-of-range sample rate throws here instead of returning Left. A negative speed becomes
    // null, while negative durations clamp to 0. Trace ids are validated, deduplicated keeping the
    // first occurrence, and then only the last 10 are kept.
    return PlaybackDiagnosticRequest(
        eventType = eventType.wireValue,
        reportedAt = reportedAt,
        sessionId = sessionId?.takeCodePoints(64).nullIfBlank(),
        videoId = context.videoId,
        episodeId = context.episodeId,
        sourceName = context.sourceName?.takeCodePoints(64).nullIfBlank(),
        quality = context.quality?.takeCodePoints(32).nullIfBlank(),
        playUrlHost = context.playUrlHost?.takeCodePoints(128).nullIfBlank(),
        firstFrameMs = firstFrameMs.toContractInt(),
        stallCount = stallCount?.coerceAtLeast(0),
        stallTotalMs = stallTotalMs.toContractInt(),
        maxStallMs = maxStallMs.toContractInt(),
        positionMs = positionMs.toContractInt(),
        errorCode = errorCode?.takeCodePoints(64).nullIfBlank(),
        errorMsg = safeErrorMessage,
        networkType = networkType?.takeCodePoints(32).nullIfBlank(),
        playerCore = playerCore?.takeCodePoints(64).nullIfBlank(),
        appVersion = appVersion?.takeCodePoints(50).nullIfBlank(),
        osVersion = osVersion?.takeCodePoints(32).nullIfBlank(),
        deviceModel = deviceModel?.takeCodePoints(64).nullIfBlank(),
        averageDownloadSpeedBps = averageDownloadSpeedBps?.takeIf { it >= 0 },
        decodeMode = decodeMode?.wireValue,
        sampleRate = sampleRate.toContractSampleRate(),
        sampleForced = sampleForced,
        serverTraceIds = serverTraceIds
            .filter { traceId -> isValidPlaybackServerTraceId(traceId) }
            .distinct()
            .takeLast(10),
    )
}

/**
 * 按码点截断字符串，代理对算作一个码点，不会被从中间截断。
 */
private fun String.takeCodePoints(maxCodePoints: Int): String {
    var index = 0
    var count = 0
    // A valid surrogate pair advances two chars but counts as one; a lone surrogate counts as one.
    // For example, "a😀b" with max 2 gives index 3 and returns "a😀".
    while (index < length && count < maxCodePoints) {
        val current = this[index]
        val step = if (current.isHighSurrogate() && index + 1 < length && this[index + 1].isLowSurrogate()) 2 else 1
        index += step
        count++
    }
    return substring(0, index)
}

/**
 * For example, -5 becomes 0 and 3000000000 saturates to 2147483647; null stays null.
 */
private fun Long?.toContractInt(): Int? =
    this?.coerceIn(0L, Int.MAX_VALUE.toLong())?.toInt()

private fun Double.toContractSampleRate(): Double {
    require(this in 0.0..1.0) { "播放诊断采样率必须位于 0..1" }
    return this
}

/**
 * Whitespace-only text also becomes null, including text that is all spaces after truncation.
 */
private fun String?.nullIfBlank(): String? = this?.takeIf { text -> text.isNotBlank() }

/**
 * 播放诊断仓库：报告转成合同 DTO 后经 [PlaybackDiagnosticApi] 上报。
 */
class PlaybackDiagnosticRepositoryImpl(
    private val api: PlaybackDiagnosticApi,
) : PlaybackDiagnosticRepository {
    /**
     * API failures pass through as Left unchanged; only a success is mapped to a receipt.
     */
    override suspend fun report(report: PlaybackDiagnosticReport): Either<DomainError, PlaybackDiagnosticReceipt> =
        api.report(report.toRequest()).map { PlaybackDiagnosticReceipt(it.accepted, it.traceId) }
}
