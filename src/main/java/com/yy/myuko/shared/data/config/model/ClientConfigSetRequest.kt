package com.yy.myuko.shared.data.config.model

import kotlinx.serialization.Serializable

/** One key and its new value. */
@Serializable
data class ClientConfigSetRequest(
    val key: String,
    val value: String,
)
