/*
 * Adapts a downstream Long collector to receive nullable MediaProperties; DurationMapFlow22 wraps
 * each of its collectors in one.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.flow.FlowCollector
import org.tallator.mediamp.metadata.MediaProperties

/** 把 MediaProperties 映射为 durationMillis（为 null 时取 0）后转发给下游的 collector。 */
class DurationMapCollector22(private val collector: FlowCollector<Long>) : FlowCollector<MediaProperties?> {
    /**
     * A null item becomes 0 and is still emitted, never dropped.
     */
    override suspend fun emit(value: MediaProperties?) =
        collector.emit(value?.durationMillis ?: 0L)
}
