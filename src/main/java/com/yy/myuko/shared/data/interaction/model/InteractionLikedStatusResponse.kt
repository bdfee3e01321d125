/*
 * Decodes liked flags keyed by string; a missing map decodes as empty.
 */
package com.yy.myuko.shared.data.interaction.model

import kotlinx.serialization.Serializable

@Serializable
public data class InteractionLikedStatusResponse(
    val statusMap: Map<String, Boolean> = emptyMap(),
)
