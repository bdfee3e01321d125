/*
 * Display model for one day cell in the sign-in strip. The label and value text are computed from
 * the cell's day, status and reward.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import com.yy.myuko.shared.domain.welfare.model.LadderStepStatus
import com.yy.myuko.shared.domain.welfare.model.TaskReward
import com.yy.myuko.shared.domain.welfare.model.TaskRewardType

data class SignInCellUi(
    val absoluteDay: Int,
    val reward: TaskReward,
    val isToday: Boolean,
    val status: LadderStepStatus,
    val milestone: Boolean,
) {
    val label: String
        get() = if (isToday) "今天" else "第${absoluteDay}天"

    val valueText: String
        get() = when {
            status == LadderStepStatus.Claimed -> "已签"
            status == LadderStepStatus.Locked && milestone -> "奖励"
            reward.amount > 0f -> rewardAmountText
            else -> ""
        }

    val rewardAmountText: String
        get() = when (reward.type) {
            TaskRewardType.Coin -> "+${reward.amount.formatSignInRewardAmount()}"
            else -> ladderStepRewardText(reward)
        }
}
