package com.yy.myuko.shared.data.danmaku

import com.yy.myuko.shared.data.danmaku.mapper.toDomain
import com.yy.myuko.shared.data.danmaku.model.DanmakuPreferences
import com.yy.myuko.shared.domain.danmaku.model.DanmakuConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lets a collector of domain configs collect stored preferences by mapping each value before
 * passing it on.
 */
internal class DanmakuConfigMappingCollector(
    private val collector: FlowCollector<DanmakuConfig>,
) : FlowCollector<DanmakuPreferences> {
    override suspend fun emit(value: DanmakuPreferences) {
        collector.emit(value.toDomain())
    }
}
