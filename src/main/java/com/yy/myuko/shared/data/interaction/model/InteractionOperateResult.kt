/*
 * Serializable result wrapping an InteractionState, built with InteractionState() when the field
 * is absent.
 */
package com.yy.myuko.shared.data.interaction.model

import kotlinx.serialization.Serializable

@Serializable
public data class InteractionOperateResult(
    val state: InteractionState = InteractionState(),
)
