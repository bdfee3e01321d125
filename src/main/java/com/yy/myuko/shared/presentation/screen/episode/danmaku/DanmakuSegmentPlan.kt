package com.yy.myuko.shared.presentation.screen.episode.danmaku

/**
 * Splits a long episode's danmaku into fixed time segments, loaded around the playback position
 * instead of as one whole-episode list.
 */
object DanmakuSegmentPlan {
    /** Length of one segment. */
    const val SEGMENT_MILLIS: Long = 5 * 60 * 1000L

    /** Episodes longer than this load their danmaku segment by segment. */
    const val SEGMENT_THRESHOLD_MILLIS: Long = 30 * 60 * 1000L

    fun shouldSegment(durationMs: Long?): Boolean =
        durationMs != null && durationMs > SEGMENT_THRESHOLD_MILLIS

    /** Time window [start, end] (milliseconds, both inclusive) of segment [index]. */
    fun segmentWindow(index: Int): LongRange {
        val start = index * SEGMENT_MILLIS
        return start..(start + SEGMENT_MILLIS - 1)
    }

    /**
     * The segment holding [currentMs] and the one after it, within the episode, that are not in
     * [loadedSegments] yet.
     */
    fun segmentsToLoad(currentMs: Long, loadedSegments: Set<Int>, durationMs: Long): List<Int> {
        if (durationMs <= 0L) return emptyList()
        val lastIndex = ((durationMs - 1) / SEGMENT_MILLIS).toInt()
        val current = (currentMs.coerceIn(0L, durationMs - 1) / SEGMENT_MILLIS).toInt()
        return (current..minOf(current + 1, lastIndex)).filterNot { it in loadedSegments }
    }

    /** [existing] followed by the items of [incoming] whose id it does not hold yet. */
    fun <T, K> mergeDedupById(existing: List<T>, incoming: List<T>, idOf: (T) -> K): List<T> {
        val ids = existing.mapTo(HashSet(), idOf)
        return existing + incoming.filter { ids.add(idOf(it)) }
    }
}
