/*
 * Serializable request body carrying a single required nonce with no default.
 */
package com.yy.myuko.shared.data.ad.api

import kotlinx.serialization.Serializable

@Serializable
data class GetRewardStatusRequest(
    private val nonce: String,
)
