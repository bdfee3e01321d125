package com.yy.myuko.business.hotplug.store

import android.content.Context

/**
 * Records that the app crashed inside the start-up window. Written from the uncaught-exception
 * handler, so writes are synchronous.
 */
interface StartupCrashMarker {
    /** When the crash was marked, null when no mark is stored. */
    fun read(): Long?

    fun write(currentTimeMillis: Long)

    fun clear()
}

/** A marker kept in the app's "hotplug_crash" shared preferences. */
fun createStartupCrashMarker(context: Context): StartupCrashMarker =
    object : StartupCrashMarker {
        private val prefs = context.getSharedPreferences("hotplug_crash", Context.MODE_PRIVATE)

        override fun read(): Long? = if (prefs.contains(KEY)) prefs.getLong(KEY, 0L) else null

        override fun write(currentTimeMillis: Long) {
            // commit, not apply: the process is about to die.
            prefs.edit().putLong(KEY, currentTimeMillis).commit()
        }

        override fun clear() {
            prefs.edit().remove(KEY).commit()
        }
    }

private const val KEY = "triggeredAt"
