/*
 * Holds a decoded resolve-exchange reply; every field has a default, so a payload that lacks any
 * key still decodes.
 */
package com.yy.myuko.shared.data.resolve.model

import kotlinx.serialization.Serializable

@Serializable
data class ResolveExchangeApiData(
    val success: Boolean = true,
    val message: String = "",
    val playUrl: String? = null,
    val quality: String = "",
    val expiresIn: Long = 0,
    val isClientParse: Boolean = false,
    val luaScript: String? = null,
    val originalUrl: String? = null
)
