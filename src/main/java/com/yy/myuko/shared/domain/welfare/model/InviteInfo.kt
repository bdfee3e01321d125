/*
 * Invite activity state for display, with reward labels built from each side's reward type and
 * amount.
 */
package com.yy.myuko.shared.domain.welfare.model

data class InviteInfo(
    val activityTitle: String,
    val activitySubtitle: String,
    val myInviteCode: String,
    /** 我的邀请人 */
    val myReferrer: String,
    val totalInvited: Int,
    val hasBoundInviteCode: Boolean,
    /** 是否有邀请活动 */
    val hasInviteActivity: Boolean,

    val inviterRewardType: RewardType,
    val inviterRewardAmount: Int,
    val inviteeRewardType: RewardType,
    val inviteeRewardAmount: Int,
) {
    /**
     * Appends a unit to the amount, so 5 with VipDays reads 5天VIP.
     */
    val inviterRewardLabel: String
        get() = when (inviterRewardType) {
            RewardType.Coin -> "${inviterRewardAmount}金币"
            RewardType.VipDays -> "${inviterRewardAmount}天VIP"
        }

    /**
     * The when has no else branch, so a new RewardType member must be handled here and in the
     * label above.
     */
    val inviteeRewardLabel: String
        get() = when (inviteeRewardType) {
            RewardType.Coin -> "${inviteeRewardAmount}金币"
            RewardType.VipDays -> "${inviteeRewardAmount}天VIP"
        }
}
