package com.yy.myuko.shared.data.config.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The stored configuration, key to value; an absent map reads as empty.
 */
@Serializable
data class ClientConfigResolveApiData(
    @SerialName("items")
    val configs: Map<String, String> = emptyMap(),
)
