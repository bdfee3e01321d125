package com.yy.myuko.business.skins.data.local

import android.content.Context

/**
 * 本地皮肤选择：记住用户应用的皮肤，下次启动时恢复。Kept in the "skins" shared preferences.
 */
class DefaultSkinSource(context: Context) {
    private val prefs = context.getSharedPreferences("skins", Context.MODE_PRIVATE)

    /** The id of the applied skin, null when the default theme is used. */
    var selectedSkinsId: String?
        get() = prefs.getString(KEY_SELECTED, null)
        set(value) {
            prefs.edit().putString(KEY_SELECTED, value).apply()
        }

    private companion object {
        const val KEY_SELECTED = "selectedSkinsId"
    }
}
