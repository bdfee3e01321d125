package com.yy.myuko.shared.domain.playback.model

/**
 * 跳过设置每个时间点允许的秒数范围（0 到 10 分钟）。
 */
internal val CONFIGURATION_RANGE: IntRange = 0..600
