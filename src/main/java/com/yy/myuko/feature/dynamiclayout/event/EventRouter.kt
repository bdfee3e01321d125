package com.yy.myuko.feature.dynamiclayout.event

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map

/** An event a component published, with the id of its node. */
data class PublishedEvent(val id: String, val event: ComponentEvent)

/**
 * Carries the events components publish to the screen. Events published while nobody collects
 * are dropped; a collector more than 64 events behind loses the oldest.
 */
class EventRouter {
    private val _events = MutableSharedFlow<PublishedEvent>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val events: SharedFlow<PublishedEvent> = _events

    fun dispatch(id: String, event: ComponentEvent) {
        _events.tryEmit(PublishedEvent(id, event))
    }

    /** The events of every node. */
    fun collectAll(): Flow<ComponentEvent> = events.map { it.event }
}
