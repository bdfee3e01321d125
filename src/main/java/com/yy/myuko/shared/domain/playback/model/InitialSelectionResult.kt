package com.yy.myuko.shared.domain.playback.model

/**
 * 初次进入默认选集结果。
 */
data class InitialSelectionResult(
    val playerCode: String,
    val episodeName: String,
    val episodeNum: Int,
)
