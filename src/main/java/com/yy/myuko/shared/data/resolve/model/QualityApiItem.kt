package com.yy.myuko.shared.data.resolve.model

import kotlinx.serialization.Serializable

/**
 * Quality option in resolve response.
 */
@Serializable
data class QualityApiItem(
    val quality: String,
    val label: String = "",
    val isVipOnly: Boolean = false,
)
