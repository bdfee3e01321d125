/*
 * Tracks the current host Activity process-wide and passes lifecycle events on to registered
 * listeners. Resumed listeners fire only when the tracker accepts an activity, either through
 * bindHostActivity or a resume callback. Destroyed listeners fire only when the tracker accepts a
 * destroy. Lifecycle callbacks flow only after register has been given the Application, while
 * bindHostActivity can feed the tracker directly.
 */
package com.yy.myuko.feature.advertising

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArraySet

object ActivityHolder {
    /**
     * The tracker identifies activities by their runtime class name.
     */
    private val hostActivityTracker = HostActivityTracker<Activity> { it::class.java.name }

    /**
     * Copy-on-write sets let listeners be added from any thread while a callback is iterating, and
     * adding the same listener twice keeps one entry.
     */
    private val destroyListeners = CopyOnWriteArraySet<ActivityDestroyedListener>()
    private val resumedListeners = CopyOnWriteArraySet<ActivityResumedListener>()

    val current: Activity?
        get() = hostActivityTracker.current

    fun addDestroyListener(listener: ActivityDestroyedListener) {
        destroyListeners.add(listener)
    }

    fun addResumedListener(listener: ActivityResumedListener) {
        resumedListeners.add(listener)
    }

    fun bindHostActivity(activity: Activity) {
        // Listeners are notified only when the tracker reports that binding took effect.
        if (hostActivityTracker.bindHost(activity)) {
            resumedListeners.forEach { it.onResumed(activity) }
        }
    }

    private val callbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(
                activity: Activity,
                savedInstanceState: Bundle?,
            ) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                if (hostActivityTracker.onActivityResumed(activity)) {
                    resumedListeners.forEach { it.onResumed(activity) }
                }
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle,
            ) {}

            override fun onActivityDestroyed(activity: Activity) {
                if (hostActivityTracker.onActivityDestroyed(activity)) {
                    // Destroy listeners receive the activity only when the tracker reports the
                    // destroy as relevant.
                    destroyListeners.forEach { it.onDestroyed(activity) }
                }
            }
        }

    fun register(application: Application) {
        // Unregister first so repeated calls don't register the callbacks twice
        application.unregisterActivityLifecycleCallbacks(callbacks)
        application.registerActivityLifecycleCallbacks(callbacks)
    }
}
