/*
 * Tracks, per placement id, the request behind a pooled state (active) and requests waiting for an
 * activity (pending). An id moves to active on activate and back to pending on retainForNextHost.
 * Both maps are changed only under one lock.
 */
package com.yy.myuko.feature.advertising.preload

import java.util.concurrent.ConcurrentHashMap

internal class PreloadRequestRegistry<R : Any> {
    private val lock = Any()
    private val activeRequests = ConcurrentHashMap<String, R>()
    private val pendingRequests = ConcurrentHashMap<String, R>()

    fun activate(placementId: String, request: R) {
        synchronized(lock) {
            pendingRequests.remove(placementId)
            activeRequests[placementId] = request
        }
    }

    fun defer(placementId: String, request: R) {
        synchronized(lock) {
            pendingRequests[placementId] = request
        }
    }

    fun remove(placementId: String) {
        synchronized(lock) {
            activeRequests.remove(placementId)
            pendingRequests.remove(placementId)
        }
    }

    /**
     * Only an active request is moved. If the id was never activated, or was already removed, this
     * returns without queuing anything.
     */
    fun retainForNextHost(placementId: String) {
        synchronized(lock) {
            val request = activeRequests.remove(placementId) ?: return
            pendingRequests[placementId] = request
        }
    }

    /**
     * Drains pending and returns each entry. remove(key, value) takes an entry only while it still
     * maps to the same request.
     */
    fun takePendingRequests(): List<Pair<String, R>> = synchronized(lock) {
        pendingRequests.entries.mapNotNull { (placementId, request) ->
            if (pendingRequests.remove(placementId, request)) placementId to request else null
        }
    }
}
