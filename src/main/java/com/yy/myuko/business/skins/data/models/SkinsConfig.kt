package com.yy.myuko.business.skins.data.models

import kotlinx.serialization.Serializable

/**
 * 皮肤配置：一套皮肤替换的配色与各页面图片。
 *
 * @property supportedDarkMode "dark" for a skin made for the dark theme; any other value is light.
 * @property primaryColor The brand colour as #RRGGBB or #AARRGGBB, null to keep the default.
 */
@Serializable
data class SkinsConfig(
    val skinsId: String,
    val skinsName: String,
    val supportedDarkMode: String? = null,
    val primaryColor: String? = null,
    val home: HomeSkins,
    val me: MeSkins? = null,
    val bottomBar: BottomBarSkins,
    val player: PlayerSkins? = null,
    val secondaryPage: SecondaryPageSkins? = null,
)
