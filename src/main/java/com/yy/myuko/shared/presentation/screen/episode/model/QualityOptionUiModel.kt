package com.yy.myuko.shared.presentation.screen.episode.model

/** 质量选项与对应播放 URL */
data class QualityOptionUiModel(
    val quality: VideoQualityUi,
    val playUrl: String,
    val headers: Map<String, String>,
    /** 是否是本地离线缓存 */
    private val isLocal: Boolean,
    /** 本地离线分段 id */
    val localPartId: Long?,
)
