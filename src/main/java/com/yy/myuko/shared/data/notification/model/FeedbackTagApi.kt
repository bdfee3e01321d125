/*
 * Serializable pair of label and type strings, both defaulting when absent from input.
 */
package com.yy.myuko.shared.data.notification.model

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackTagApi(
    val label: String = "",
    val type: String = ""
)
