/*
 * Holds one resolve result, decoded with kotlinx.serialization: a success flag, a message, a list
 * of qualities, a token and its expiry.
 */
package com.yy.myuko.shared.data.resolve.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding still works when the field is missing from the input;
 * luaScript and originalUrl are then null.
 */
@Serializable
data class ResolveQualitiesApiData(
    val success: Boolean = true,
    val message: String = "",
    val qualities: List<QualityApiItem> = emptyList(),
    val exchangeToken: String = "",
    val expiresAt: Long = 0,
    val isClientParse: Boolean = false,
    val luaScript: String? = null,
    val originalUrl: String? = null
)
