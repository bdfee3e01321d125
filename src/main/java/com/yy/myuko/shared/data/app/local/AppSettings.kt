/*
 * Keeps per-user and app-wide flags in a Settings store named appSettings. Per-user flags use a
 * key prefix with the user id appended, while app-wide flags use a fixed key.
 */
package com.yy.myuko.shared.data.app.local

import com.russhwolf.settings.Settings

/**
 * 应用级本地设置：记录哪些用户已永久关闭「绑定邮箱」自动提示。
 */
class AppSettings(settings: Settings.Factory) {
    /**
     * All reads and writes below go to this one named store.
     */
    private val settings: Settings = settings.create("appSettings")

    /** 该用户是否已永久关闭自动提示。 */
    fun isBindEmailAutoPromptDismissed(userId: String): Boolean =
        settings.getBoolean(KEY_BIND_EMAIL_DISMISSED + userId, false)

    /** 为该用户永久关闭自动提示。 */
    fun dismissBindEmailAutoPromptPermanently(userId: String) {
        // The key is the prefix plus the id, so each user's dismissal is stored and read
        // separately.
        settings.putBoolean(KEY_BIND_EMAIL_DISMISSED + userId, true)
    }

    /** Whether the earlier downloader's videos have been imported into the download engine. */
    var legacyDownloadsImported: Boolean
        get() = settings.getBoolean(KEY_LEGACY_DOWNLOADS_IMPORTED, false)
        set(value) = settings.putBoolean(KEY_LEGACY_DOWNLOADS_IMPORTED, value)

    private companion object {
        // The colon separates the prefix from the appended userId.
        const val KEY_BIND_EMAIL_DISMISSED = "bindEmailAutoPromptDismissed:"
        const val KEY_LEGACY_DOWNLOADS_IMPORTED = "legacyDownloadsImported"
    }
}
