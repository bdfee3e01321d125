/*
 * A cold Flow<Long> that holds no state of its own, so each collect subscribes to source anew.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.tallator.mediamp.metadata.MediaProperties

/**
 * 把 mediaProperties Flow 映射到 durationMillis 的最小 transform Flow。
 */
class DurationMapFlow22(private val source: Flow<MediaProperties?>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        // Wrapping the collector converts each item in place, giving one emission per upstream
        // value.
        source.collect(DurationMapCollector22(collector))
    }
}
