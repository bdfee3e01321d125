/*
 * Stores the first-launch flag and the last splash content, as JSON, in a dedicated Settings
 * store. Reading the content tolerates a missing or unparsable entry.
 */
package com.yy.myuko.shared.data.splash.local

import com.russhwolf.settings.Settings
import com.yy.myuko.shared.domain.splash.model.SplashDataContent
import kotlinx.serialization.json.Json

/**
 * 开屏本地存储：是否首次启动，以及上次获取的开屏内容（JSON）。
 */
class SplashCacheSettings(settings: Settings.Factory) {
    private val settings: Settings = settings.create("splashCacheSettings")
    /**
     * Unknown JSON keys are ignored, so cached text with extra fields still decodes.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * An absent key reads as true, so a fresh install reports a first launch.
     */
    fun isFirstLaunch(): Boolean = settings.getBoolean(KEY_FIRST_LAUNCH, true)

    fun markLaunched() {
        settings.putBoolean(KEY_FIRST_LAUNCH, false)
    }

    /** 缓存缺失或无法解析时为 null。 */
    fun readContent(): SplashDataContent? =
        settings.getStringOrNull(KEY_CONTENT)?.let { runCatching { json.decodeFromString<SplashDataContent>(it) }.getOrNull() }

    /**
     * Each write replaces the previous content; nothing here expires it.
     */
    fun writeContent(content: SplashDataContent) {
        settings.putString(KEY_CONTENT, json.encodeToString(content))
    }

    private companion object {
        const val KEY_FIRST_LAUNCH = "firstLaunch"
        const val KEY_CONTENT = "content"
    }
}
