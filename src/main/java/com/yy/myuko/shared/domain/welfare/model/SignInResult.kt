/*
 * Outcome of a sign-in attempt, with reward amount and updated streak length.
 */
package com.yy.myuko.shared.domain.welfare.model

data class SignInResult(
    val success: Boolean,
    val message: String,
    val rewardAmount: Long,
    val newSignDays: Int
)
