/*
 * Holds one playback diagnostic event as an immutable value: what happened, when, in which session
 * and context, plus optional measurements.
 */
package com.yy.myuko.shared.domain.playback.model

/**
 * Only the first four fields are required; every other field has a default (null metrics,
 * sampleRate 1.0, not forced, no trace IDs), so reports can omit them.
 */
data class PlaybackDiagnosticReport(
    val eventType: PlaybackDiagnosticEventType,
    val reportedAt: Long,
    val sessionId: String,
    val context: PlaybackDiagnosticContext,
    val firstFrameMs: Long? = null,
    val stallCount: Int? = null,
    val stallTotalMs: Long? = null,
    val maxStallMs: Long? = null,
    val positionMs: Long? = null,
    val errorCode: String? = null,
    val errorMessage: String? = null,
    val networkType: String? = null,
    val playerCore: String? = null,
    val appVersion: String? = null,
    val osVersion: String? = null,
    val deviceModel: String? = null,
    val averageDownloadSpeedBps: Long? = null,
    val decodeMode: PlaybackDecodeMode? = null,
    val sampleRate: Double = 1.0,
    val sampleForced: Boolean = false,
    val serverTraceIds: List<String> = emptyList()
)
