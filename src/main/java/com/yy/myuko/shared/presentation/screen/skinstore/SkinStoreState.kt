/*
 * Immutable skin store screen state, which starts as loading with no skins and no selection.
 */
package com.yy.myuko.shared.presentation.screen.skinstore

import androidx.compose.runtime.Stable

import com.yy.myuko.business.skins.data.models.SkinsConfig

/**
 * 皮肤商店页面 UI 状态
 */
@Stable
data class SkinStoreState(
    val skinsList: List<SkinsConfig> = emptyList(),
    val currentSkinId: String? = null,
    val isLoading: Boolean = true,
    val isSwitching: Boolean = false,
) {
    /**
     * Computed again on each read. It is null when no entry's skinsId equals currentSkinId.
     */
    val currentSkin: SkinsConfig?
        get() = skinsList.firstOrNull { it.skinsId == currentSkinId }
}
