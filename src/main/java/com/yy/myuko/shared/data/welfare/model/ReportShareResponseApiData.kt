/*
 * Decoded share-report reply; a missing message or viewCredit decodes as empty or 0, and other
 * fields are required.
 */
package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

@Serializable
data class ReportShareResponseApiData(
    val success: Boolean,
    val message: String = "",
    val rewardType: Int,
    val rewardAmount: Double,
    val viewCredit: Long = 0,
)
