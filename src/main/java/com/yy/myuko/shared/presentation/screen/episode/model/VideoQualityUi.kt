/*
 * Describes a video quality option by its code and label, compares options case-insensitively by
 * code, and builds display text with formatQualityDisplay; preset resolutions stay private in the
 * companion.
 */
package com.yy.myuko.shared.presentation.screen.episode.model

import com.yy.myuko.shared.domain.playback.model.formatQualityDisplay

/** 视频质量模型 */
data class VideoQualityUi(
    val code: String,
    val label: String = code,
    val isVipOnly: Boolean = false,
) {
    /**
     * Only the code is compared and case is ignored, so "1080p" matches "1080P" even when the
     * labels differ.
     */
    fun sameCodeAs(other: VideoQualityUi): Boolean = code.equals(other.code, ignoreCase = true)

    /**
     * Recomputed on every read rather than stored.
     */
    val display: String get() = formatQualityDisplay(code, label)

    companion object {
        private val P360 = VideoQualityUi("360P", "流畅")
        private val P480 = VideoQualityUi("480P", "高清")
        private val P720 = VideoQualityUi("720P", "准高清")
        private val P1080 = VideoQualityUi("1080P", "超清")
        private val P1440 = VideoQualityUi("1440P", "2K")
        private val Uhd4K = VideoQualityUi("2160P", "4K")
    }
}
