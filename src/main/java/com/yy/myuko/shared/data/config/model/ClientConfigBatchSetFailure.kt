/*
 * Element of the batch-set failed list; key and reason default empty.
 */
package com.yy.myuko.shared.data.config.model

import kotlinx.serialization.Serializable

@Serializable
data class ClientConfigBatchSetFailure(
    private val key: String = "",
    private val reason: String = "",
)
