/*
 * Serializable response carrying a success flag, a message and a list of types.
 */
package com.yy.myuko.shared.data.category.model

import com.yy.myuko.business.base.data.PageInfoApi
import kotlinx.serialization.Serializable

@Serializable
data class TypeApiData(
    val success: Boolean,
    val message: String,
    val types: List<TypeApiInfo>,
    val pageinfo: PageInfoApi = PageInfoApi(),
)
