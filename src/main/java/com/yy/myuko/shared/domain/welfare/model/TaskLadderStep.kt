/*
 * One ladder step: its index, its reward, whether it is a milestone, and its status.
 */
package com.yy.myuko.shared.domain.welfare.model

data class TaskLadderStep(
    val index: Int,
    val reward: TaskReward,
    val milestone: Boolean,
    val status: LadderStepStatus,
)
