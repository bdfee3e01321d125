/*
 * Single-value enum naming the kind of video source.
 */
package com.yy.myuko.shared.domain.playback.model

/**
 * 视频源类别。
 */
enum class SourceType {
    M3u8,
}
