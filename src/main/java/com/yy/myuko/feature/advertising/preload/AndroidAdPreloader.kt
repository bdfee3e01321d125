/*
 * Keeps at most one preloaded ad state per placement id and ties each one to the activity that was
 * current when it was built. A preload with no current activity is deferred in
 * PreloadRequestRegistry; the resumed listener later builds it. When a bound activity is
 * destroyed, its placements are torn down and their requests moved back to pending so they can be
 * rebuilt on the next host. After an ad closes, its collector coroutine reloads it while it stays
 * pooled.
 */
package com.yy.myuko.feature.advertising.preload

import android.app.Activity
import com.yy.myuko.feature.advertising.ActivityHolder
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AndroidAdPreloader<R : Any> internal constructor(
    private val placementIdOf: (R) -> String,
    private val optionsOf: (R) -> Map<String, Any?>,
    private val factory: (R, Activity, Boolean) -> PreloadableAdState,
) : AdPreloader<R> {
    /**
     * One monitor guards pool, jobs, registry and boundActivities together, so they change as a
     * unit. It is reentrant, which lets onActivityDestroyed call flushPending while already
     * holding it.
     */
    private val stateLock = Any()
    /**
     * Collectors run on the main thread, and SupervisorJob keeps one failed collector from
     * cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val pool = ConcurrentHashMap<String, PreloadableAdState>()
    private val jobs = ConcurrentHashMap<String, Job>()
    private val requestRegistry = PreloadRequestRegistry<R>()
    /**
     * Weak references, so a pooled entry does not keep a destroyed activity alive.
     */
    private val boundActivities = ConcurrentHashMap<String, WeakReference<Activity>>()

    init {
        ActivityHolder.addDestroyListener { onActivityDestroyed(it) }

        ActivityHolder.addResumedListener(::flushPending)
    }

    /**
     * Does nothing if the placement is already pooled. With no current activity, the request is
     * deferred, and a later deferral for the same id replaces it.
     */
    override fun preload(request: R) {
        synchronized(stateLock) {
            val placementId = placementIdOf(request)
            if (pool.containsKey(placementId)) {
                return
            }

            val activity = ActivityHolder.current
            if (activity == null) {
                requestRegistry.defer(placementId, request)
                return
            }

            buildAndPool(request, placementId, activity)
        }
    }

    override fun clear(placementId: String) {
        synchronized(stateLock) {
            releaseInternal(placementId)
        }
    }

    /**
     * Returns the pooled state, with its options refreshed, when one exists. Otherwise it builds a
     * fresh state that is never entered in the pool, so clear and activity destruction do not
     * touch it.
     */
    fun acquire(request: R, activity: Activity): PreloadableAdState {
        ActivityHolder.bindHostActivity(activity)
        synchronized(stateLock) {
            val placementId = placementIdOf(request)
            val existing = pool[placementId]
            if (existing != null) {
                existing.updateOptions(optionsOf(request))
                return existing
            }
            return factory(request, activity, false)
        }
    }

    private fun buildAndPool(request: R, placementId: String, activity: Activity) {
        val state = factory(request, activity, true)
        pool[placementId] = state
        requestRegistry.activate(placementId, request)
        boundActivities[placementId] = WeakReference(activity)
        // The collector is registered before the first load, so a close that follows this load
        // triggers a reload.
        jobs[placementId] =
            scope.launch {
                state.closedSignals().collect {
                    synchronized(stateLock) {
                        // Guard against stale coroutines from a previous pool entry
                        if (pool[placementId] === state) state.preloadLoad()
                    }
                }
            }
        state.preloadLoad()
    }

    private fun flushPending(activity: Activity) {
        synchronized(stateLock) {
            requestRegistry.takePendingRequests().forEach { (placementId, request) ->
                if (!pool.containsKey(placementId)) {
                    buildAndPool(request, placementId, activity)
                }
            }
        }
    }

    /**
     * Each affected placement goes through these steps in turn: its request is moved to pending,
     * its state is destroyed, and it is rebuilt at once if another activity is current. For
     * example, with placements A and B bound to the destroyed activity and X current, both are
     * rebuilt on X. If no other activity is current, they wait for the resumed listener.
     */
    private fun onActivityDestroyed(destroyedActivity: Activity) {
        synchronized(stateLock) {
            // Placements bound to the destroyed (or already collected) activity
            val affectedPlacementIds =
                boundActivities
                    .filterValues { weakActivity ->
                        val activity = weakActivity.get()
                        // A null referent means the activity was already collected, so that entry
                        // is released as well.
                        activity == null || activity == destroyedActivity
                    }
                    .keys
                    .toList()

            affectedPlacementIds.forEach { placementId ->
                requestRegistry.retainForNextHost(placementId)
                releasePooledState(placementId)
                ActivityHolder.current?.let { nextActivity ->
                    if (nextActivity != destroyedActivity) {
                        flushPending(nextActivity)
                    }
                }
            }
        }
    }

    private fun releaseInternal(placementId: String) {
        releasePooledState(placementId)
        requestRegistry.remove(placementId)
    }

    /**
     * Cancels the job first, so the collector cannot reload a state that is being destroyed. The
     * registry is left alone: the caller decides whether the request is kept for the next host or
     * dropped.
     */
    private fun releasePooledState(placementId: String) {
        jobs.remove(placementId)?.cancel()
        pool.remove(placementId)?.forceDestroy()
        boundActivities.remove(placementId)
    }
}
