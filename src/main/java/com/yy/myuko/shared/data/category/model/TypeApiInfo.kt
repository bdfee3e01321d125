package com.yy.myuko.shared.data.category.model

import kotlinx.serialization.Serializable

/** One channel (category type) of `category/types`. */
@Serializable
data class TypeApiInfo(
    val typeId: String,
    val name: String,
    val code: String = "",
    val parentId: String = "0",
    val sortOrder: Int = 0,
)
