/*
 * Serializable request pairing a string target id with integer target and action codes.
 */
package com.yy.myuko.shared.data.interaction.model

import kotlinx.serialization.Serializable

@Serializable
public data class InteractionOperateRequest(
    val targetId: String,
    val targetType: Int,
    val actionType: Int,
)
