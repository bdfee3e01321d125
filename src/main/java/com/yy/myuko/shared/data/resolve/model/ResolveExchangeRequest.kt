/*
 * Carries a resolve-exchange request; adToken alone is optional, and every other field must be
 * given when constructing it.
 */
package com.yy.myuko.shared.data.resolve.model

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The opt-in is required because EncodeDefault is marked experimental in kotlinx.serialization.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ResolveExchangeRequest(
    val videoId: String,
    val code: String,
    val episodeNum: Int,
    val quality: String,
    val exchangeToken: String,
    // Left out of the encoded request entirely when absent
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val adToken: String? = null
)
