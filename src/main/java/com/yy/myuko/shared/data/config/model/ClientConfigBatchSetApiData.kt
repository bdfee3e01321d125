/*
 * Decoded batch-set result; absent fields default to false and no failures.
 */
package com.yy.myuko.shared.data.config.model

import kotlinx.serialization.Serializable

@Serializable
data class ClientConfigBatchSetApiData(
    val success: Boolean = false,
    private val failed: List<ClientConfigBatchSetFailure> = listOf(),
)
