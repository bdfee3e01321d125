package com.yy.myuko.core.coroutines

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Holds at most one event: [trySend] is refused while an event is shown, until [dismiss].
 */
class OnceSlot<E : Any> {
    private val _current = MutableStateFlow<E?>(null)
    val current: StateFlow<E?> = _current.asStateFlow()

    fun trySend(event: E): Boolean = _current.compareAndSet(null, event)

    fun dismiss() {
        _current.value = null
    }
}

/**
 * An unbounded queue read once, in order, through [events]; an element dropped without being
 * delivered (the queue is cancelled) goes to [onUndelivered].
 */
class QueueSlot<T>(onUndelivered: (T) -> Unit) {
    private val channel = Channel<T>(Channel.UNLIMITED, onUndeliveredElement = onUndelivered)
    val events: Flow<T> = channel.receiveAsFlow()

    suspend fun send(element: T) {
        channel.send(element)
    }
}
