package com.yy.myuko.feature.advertising

import android.app.Activity
import java.lang.ref.WeakReference

/** Told when a tracked host activity is destroyed. */
fun interface ActivityDestroyedListener {
    fun onDestroyed(activity: Activity)
}

/** Told when an activity becomes the current host. */
fun interface ActivityResumedListener {
    fun onResumed(activity: Activity)
}

/**
 * Tracks the activity ads are shown on. Activities are keyed by [keyOf] (their class), and only
 * weakly held, so a tracked activity can still be collected.
 */
class HostActivityTracker<A : Any>(private val keyOf: (A) -> String) {
    private var host: WeakReference<A>? = null
    private val known = mutableMapOf<String, WeakReference<A>>()

    val current: A?
        @Synchronized get() = host?.get()

    /** Makes [activity] the host; true when it was not the host already. */
    @Synchronized
    fun bindHost(activity: A): Boolean {
        known[keyOf(activity)] = WeakReference(activity)
        if (host?.get() === activity) return false
        host = WeakReference(activity)
        return true
    }

    /** A resumed activity becomes the host; true when it changed the host. */
    fun onActivityResumed(activity: A): Boolean = bindHost(activity)

    /**
     * Forgets [activity]; true when it was tracked. When it was the host, the host becomes another
     * live tracked activity, if any.
     */
    @Synchronized
    fun onActivityDestroyed(activity: A): Boolean {
        val key = keyOf(activity)
        if (known[key]?.get() !== activity) return false
        known.remove(key)
        if (host?.get() === activity) {
            host = known.values.firstNotNullOfOrNull { it.get() }?.let { WeakReference(it) }
        }
        return true
    }
}
