package com.yy.myuko.shared.domain.home.model

/**
 * 首页视频模块结果。
 */
data class VideoModulesResult(
    val modules: List<VideoModule>,
)
