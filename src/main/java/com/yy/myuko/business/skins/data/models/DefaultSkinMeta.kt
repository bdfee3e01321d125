package com.yy.myuko.business.skins.data.models

import kotlinx.serialization.Serializable

/**
 * 默认皮肤的元数据
 * */
@Serializable
data class DefaultSkinMeta(
    val skinsId: String,
    val skinsName: String,
    val primaryColor: String,
)
