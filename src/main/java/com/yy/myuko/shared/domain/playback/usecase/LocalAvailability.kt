/*
 * Internal three-state result of checking a cached file before playing it.
 */
package com.yy.myuko.shared.domain.playback.usecase

/**
 * 本地缓存文件能否播放：可用、文件缺失、当前平台不支持该类源。
 */
internal enum class LocalAvailability {
    AVAILABLE,
    MISSING_FILE,
    UNSUPPORTED_PLATFORM,
}
