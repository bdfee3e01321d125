package com.yy.myuko.shared.data.player.model

import kotlinx.serialization.Serializable

/**
 * 播放器本地偏好：按视频保存的播放配置（首选清晰度）与跳过片头片尾配置。
 */
@Serializable
data class PlayerPreferences(
    val videoConfigs: Map<String, VideoPlayerConfig> = emptyMap(),
    val skipConfigurations: Map<String, SkipConfigurationData> = emptyMap(),
)

/** 单个视频的播放配置；quality 为 null 表示未保存过。 */
@Serializable
data class VideoPlayerConfig(
    val quality: String? = null,
)
