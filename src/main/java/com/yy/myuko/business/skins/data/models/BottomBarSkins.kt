package com.yy.myuko.business.skins.data.models

import kotlinx.serialization.Serializable

// 底部导航栏皮肤
@Serializable
data class BottomBarSkins(
    val background: String,
    val navigationItems: List<NavigationItemSkins>, // 导航项皮肤
)
