/*
 * Task completion answer. success has no default, so a body without it fails to decode; the other
 * fields default, with rewardType 1.
 */
package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

@Serializable
data class TaskCompleteResponseApiData(
    val success: Boolean,
    val message: String = "",
    val rewardType: Int = 1,
    val rewardAmount: Double = 0.0,
    val viewCredit: Long = 0,
)
