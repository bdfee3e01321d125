package com.yy.myuko.shared.data.playback.model

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

// Optional fields are written only when set; sampling info and trace ids are always written.
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class PlaybackDiagnosticRequest(
    val eventType: String,
    val reportedAt: Long,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val sessionId: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val videoId: Long? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val episodeId: Long? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val sourceName: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val quality: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val playUrlHost: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val firstFrameMs: Int? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val stallCount: Int? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val stallTotalMs: Int? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val maxStallMs: Int? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val positionMs: Int? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val errorCode: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val errorMsg: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val networkType: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val playerCore: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val appVersion: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val osVersion: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val deviceModel: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val averageDownloadSpeedBps: Long? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val decodeMode: String? = null,
    @EncodeDefault val sampleRate: Double = 1.0,
    @EncodeDefault val sampleForced: Boolean = false,
    @EncodeDefault val serverTraceIds: List<String> = emptyList()
)
