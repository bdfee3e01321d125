/*
 * Serializable shape of the invite info answer. Every field has a default, so missing keys decode
 * to an empty string, 0 or false.
 */
package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

/**
 * Both reward types default to 1. WelfareRepositoryImpl passes them through RewardType.fromValue.
 */
@Serializable
internal data class InviteInfoApiData(
    val activityTitle: String = "",
    val activitySubtitle: String = "",
    val inviteCode: String = "",
    val referrer: String = "",
    val invitedCount: Int = 0,
    val hasBoundInviteCode: Boolean = false,
    val hasInviteActivity: Boolean = false,
    val inviterRewardType: Int = 1,
    val inviterRewardAmount: Int = 0,
    val inviteeRewardType: Int = 1,
    val inviteeRewardAmount: Int = 0,
)
