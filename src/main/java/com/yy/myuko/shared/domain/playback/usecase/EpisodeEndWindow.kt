package com.yy.myuko.shared.domain.playback.usecase

/** 距结尾不足这么多毫秒即视为本集已看完。 */
internal const val EPISODE_END_WINDOW_MS: Long = 10_000L

/**
 * 播放位置是否已进入本集结尾区间（剩余时长不超过 [EPISODE_END_WINDOW_MS]）；时长未知（≤ 0）时为 false。
 */
fun hasReachedEpisodeEndWindow(positionMs: Long, durationMs: Long): Boolean =
    durationMs > 0 && durationMs - positionMs <= EPISODE_END_WINDOW_MS
