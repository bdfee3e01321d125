package com.yy.myuko.business.hotplug.store

import android.content.Context
import com.yy.myuko.business.hotplug.model.PatchReportEventType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * What the device remembers between runs about hot updates: the last reported step of the
 * current patch and the applied patch version. Kept in the "hotplug_store" shared preferences.
 */
class HotplugStore(context: Context) {
    private val prefs = context.getSharedPreferences("hotplug_store", Context.MODE_PRIVATE)

    /**
     * The last step reported for a patch task.
     */
    @Serializable
    data class Progress(
        val taskId: String,
        val updatePackageId: String,
        val eventType: PatchReportEventType,
        val fallbackDepth: Int,
        val patchVersion: String? = null,
    )

    fun getPatchProgress(): Progress? =
        prefs.getString(KEY_PROGRESS, null)?.let { Json.decodeFromString<Progress>(it) }

    fun savePatchProgress(progress: Progress) {
        prefs.edit().putString(KEY_PROGRESS, Json.encodeToString(progress)).apply()
    }

    fun clearPatchProgress() {
        prefs.edit().remove(KEY_PROGRESS).apply()
    }

    /** Version of the patch last installed, null when none is. */
    var appliedPatchVersion: String?
        get() = prefs.getString(KEY_PATCH_VERSION, null)
        set(value) {
            prefs.edit().putString(KEY_PATCH_VERSION, value).apply()
        }

    private companion object {
        const val KEY_PROGRESS = "patchProgress"
        const val KEY_PATCH_VERSION = "patchVersion"
    }
}
