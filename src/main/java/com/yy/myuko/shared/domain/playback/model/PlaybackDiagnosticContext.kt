/*
 * Plain value types for playback diagnostics: the context, the event and decode enums, and the
 * upload receipt.
 */
package com.yy.myuko.shared.domain.playback.model

/**
 * 播放诊断上下文：[identity] 标识一次播放的剧集（视频 + 集），其余字段随播放进展补全。
 */
data class PlaybackDiagnosticContext(
    val identity: String,
    val videoId: Long? = null,
    val episodeId: Long? = null,
    val sourceName: String? = null,
    val quality: String? = null,
    val playUrlHost: String? = null,
)

/** 诊断事件类型；[wireValue] 为上报合同中的取值。 */
enum class PlaybackDiagnosticEventType(val wireValue: String) {
    SlowStart("slow_start"),
    Stall("stall"),
    Error("error"),
}

/** 解码方式；[wireValue] 为上报合同中的取值。 */
enum class PlaybackDecodeMode(val wireValue: String) {
    Hard("hard"),
    /**
     * The wire string is soft, not the lower-cased name, so send wireValue rather than the enum
     * name.
     */
    Software("soft"),
}

/** 服务端受理回执。 */
data class PlaybackDiagnosticReceipt(
    val accepted: Boolean,
    val traceId: String?,
)
