/*
 * Pairs a sign-in day number with the reward granted there.
 */
package com.yy.myuko.shared.domain.welfare.model

data class SignInMilestone(
    val day: Int,
    val reward: TaskReward
)
