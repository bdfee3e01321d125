/*
 * Serializable snapshot of a target's vote status and like count.
 */
package com.yy.myuko.shared.data.interaction.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates missing keys.
 */
@Serializable
data class InteractionState(
    private val targetId: String = "",
    private val targetType: Int = 0,
    val voteStatus: Int = 0,
    val likeCount: Long = 0,
)
