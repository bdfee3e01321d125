package com.yy.myuko.business.skins.data.models

import kotlinx.serialization.Serializable

// 我的皮肤
@Serializable
data class MeSkins(
    val background: String
)
