package com.yy.myuko.shared.data.config.model

import kotlinx.serialization.Serializable

/**
 * The values to store for user [uid] (null when the owner key is not numeric), stamped with the
 * client's edit revision [clientUpdatedAt].
 */
@Serializable
data class ClientConfigBatchSetRequest(
    val configs: List<ClientConfigSetRequest>,
    val uid: Long?,
    val clientUpdatedAt: Long,
)
