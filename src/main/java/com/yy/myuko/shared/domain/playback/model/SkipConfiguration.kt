/*
 * Holds the intro and outro skip bounds in seconds: intro bounds count from the start, and outro
 * bounds count back from the end, so the outro start value must be at least the outro end value.
 * hasValidRanges checks each bound against CONFIGURATION_RANGE and both orderings.
 * totalSkipDurationMillis adds the two spans without consulting isEnabled or hasValidRanges.
 */
package com.yy.myuko.shared.domain.playback.model

/**
 * 跳过设置配置
 * 存储片头片尾跳过的时间范围
 *
 * 配置逻辑：
 * - 片头：从 introStartSeconds 开始，到 introEndSeconds 结束
 * - 片尾：从结尾前 outroStartSecondsBeforeEnd 秒开始，到结尾前 outroEndSecondsBeforeEnd 秒结束
 */
data class SkipConfiguration(
    val isEnabled: Boolean = false,
    /**
     * 片头开始时间（绝对时间，秒）
     * 从视频开始播放的位置，通常为 0
     */
    val introStartSeconds: Int = 0,
    /**
     * 片头结束时间（绝对时间，秒）
     */
    val introEndSeconds: Int = 60,
    /**
     * 片尾开始时间（距离视频结尾的秒数）
     * 例如值为 60 表示在视频结束前 60 秒时开始播放片尾
     */
    val outroStartSecondsBeforeEnd: Int = 60,
    /**
     * 片尾结束时间（距离视频结尾的秒数）
     * 例如值为 0 表示片尾到视频结尾结束
     */
    val outroEndSecondsBeforeEnd: Int = 0,
) {
    /**
     * 验证配置是否有效
     */
    val hasValidRanges: Boolean
        get() =
            introStartSeconds in CONFIGURATION_RANGE &&
                introEndSeconds in CONFIGURATION_RANGE &&
                outroStartSecondsBeforeEnd in CONFIGURATION_RANGE &&
                outroEndSecondsBeforeEnd in CONFIGURATION_RANGE &&
                introStartSeconds <= introEndSeconds &&
                outroEndSecondsBeforeEnd <= outroStartSecondsBeforeEnd

    /**
     * 获取总跳过时间（毫秒）
     */
    val totalSkipDurationMillis: Long
        get() = ((introEndSeconds - introStartSeconds) +
                (outroStartSecondsBeforeEnd - outroEndSecondsBeforeEnd)) * 1000L

    companion object {
        /**
         * Same as the no-argument constructor: skipping is disabled, the intro runs from 0 to 60
         * s, and the outro runs from 60 s before the end to the end. totalSkipDurationMillis is
         * (60 - 0 + 60 - 0) * 1000 = 120_000.
         */
        val Default: SkipConfiguration = SkipConfiguration()
    }
}
