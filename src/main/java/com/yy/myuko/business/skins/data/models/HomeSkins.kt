package com.yy.myuko.business.skins.data.models

import kotlinx.serialization.Serializable

// 主页皮肤
@Serializable
data class HomeSkins(
    val background: String
)
