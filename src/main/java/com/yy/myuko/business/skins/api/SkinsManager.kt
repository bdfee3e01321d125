package com.yy.myuko.business.skins.api

import com.yy.myuko.business.skins.data.api.SkinsApi
import com.yy.myuko.business.skins.data.local.DefaultSkinSource
import com.yy.myuko.business.skins.data.models.SkinsConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 皮肤管理：当前皮肤、可选皮肤列表与切换。The applied skin id is remembered in [DefaultSkinSource].
 */
class SkinsManager(
    private val skinsApi: SkinsApi,
    private val defaultSkinSource: DefaultSkinSource,
) {
    private val _currentSkins = MutableStateFlow<SkinsConfig?>(null)

    /** The applied skin, null for the default theme. */
    val currentSkins: StateFlow<SkinsConfig?> = _currentSkins.asStateFlow()

    suspend fun getSkinsList(): Result<List<SkinsConfig>> = skinsApi.fetchSkinsList()

    /** Applies [skinsId] and remembers it; on failure the current skin stays. */
    suspend fun switchSkins(skinsId: String): Result<SkinsConfig> =
        skinsApi.fetchSkins(skinsId).onSuccess { config ->
            defaultSkinSource.selectedSkinsId = config.skinsId
            _currentSkins.value = config
        }

    /** Back to the default theme. */
    fun clearSkins() {
        defaultSkinSource.selectedSkinsId = null
        _currentSkins.value = null
    }
}
