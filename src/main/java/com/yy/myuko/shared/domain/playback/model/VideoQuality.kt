package com.yy.myuko.shared.domain.playback.model

/**
 * 视频画质
 *
 * @property code 画质标识 (e.g., "1080P")
 * @property label 用户可见标签. Defaults to [code].
 * @property isVipOnly 是否 VIP 专属
 */
public data class VideoQuality(
    val code: String,
    val label: String = code,
    val isVipOnly: Boolean = false,
) {
    /**
     * Combined display string built from [code] and [label] via [formatQualityDisplay].
     */
    public val display: String
        get() = formatQualityDisplay(code, label)

    /**
     * Numeric rank parsed from [code].
     */
    public val rank: Int
        get() = parseQualityRank(code)

    /** True when [other] denotes the same rung (case-insensitive code match). */
    public fun sameCodeAs(other: VideoQuality): Boolean =
        code.equals(other.code, ignoreCase = true)

    /**
     * Known is ordered from lowest to highest resolution. Labels like "2K" and "4K" differ from
     * their codes, so label lookups and code lookups are not interchangeable.
     */
    public companion object {
        private val P360: VideoQuality = VideoQuality("360P", label = "流畅")
        private val P480: VideoQuality = VideoQuality("480P", label = "高清")
        private val P720: VideoQuality = VideoQuality("720P", label = "准高清")
        private val P1080: VideoQuality = VideoQuality("1080P", label = "超清")
        private val P1440: VideoQuality = VideoQuality("1440P", label = "2K")
        private val Uhd4K: VideoQuality = VideoQuality("2160P", label = "4K")

        /** 已知画质列表 */
        private val Known: List<VideoQuality> = listOf(P360, P480, P720, P1080, P1440, Uhd4K)

        /**
         * Returns the known [VideoQuality] whose label equals [stored], or null when none matches.
         */
        public fun legacyLabelToCode(stored: String): VideoQuality? =
            Known.firstOrNull { it.label == stored }
    }
}
