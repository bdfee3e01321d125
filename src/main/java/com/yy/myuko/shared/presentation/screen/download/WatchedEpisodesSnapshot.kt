package com.yy.myuko.shared.presentation.screen.download

/**
 * 已看集数快照。
 *
 * `byVideo` 的 key 是番 id，value 是该番已看集数的集合。
 *
 * `loadFailed` 表示读取失败时的兜底态。
 */
data class WatchedEpisodesSnapshot(
    val byVideo: Map<Long, Set<Int>> = emptyMap(),
    val loadFailed: Boolean = false
)
