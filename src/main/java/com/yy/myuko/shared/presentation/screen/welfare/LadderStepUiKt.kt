/*
 * Turns a task ladder's steps into display models, and formats each reward as a short text whose
 * unit suffix depends on the reward type.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import com.yy.myuko.shared.domain.welfare.model.TaskLadder
import com.yy.myuko.shared.domain.welfare.model.TaskReward
import com.yy.myuko.shared.domain.welfare.model.TaskRewardType
import kotlin.math.roundToInt

internal fun TaskLadder.toStepUis(): List<LadderStepUi> =
    steps.map { step ->
        LadderStepUi(
            label = "",
            valueText = ladderStepRewardText(step.reward),
            status = step.status,
            milestone = step.milestone,
        )
    }

internal fun ladderStepRewardText(reward: TaskReward): String =
    when (reward.type) {
        TaskRewardType.VipHours,
        TaskRewardType.SvipHours,
            -> "+${(reward.amount * 60).roundToInt()}分钟"

        TaskRewardType.Coin -> "+${reward.amount.formatLadderAmount()}金币"
        TaskRewardType.FreeView -> "+${reward.amount.formatLadderAmount()}次"
        TaskRewardType.DownloadUnlock -> "+${reward.amount.formatLadderAmount()}次下载"
    }

/**
 * Whole amounts print without a decimal part, so 5.0 becomes "5" while 2.5 stays "2.5".
 */
private fun Float.formatLadderAmount(): String {
    val whole = toInt()
    return if (this == whole.toFloat()) whole.toString() else toString()
}
