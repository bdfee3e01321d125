/*
 * Holds one welfare task's reward, limits, display strategy and optional ladder and sign-in
 * bindings, and derives two completion flags from status and completedCount.
 */
package com.yy.myuko.shared.domain.welfare.model

data class WelfareTask(
    val id: String,
    val name: String,
    val tag: String,
    val taskType: TaskType,
    val taskCode: AdTaskCode? = null,
    val rewardType: TaskRewardType,
    val rewardAmount: Float,
    val dailyLimit: Int,
    val totalLimit: Int,
    val icon: String,
    val description: String,
    val extendConfig: String,
    val sortOrder: Int,
    val status: Int,
    val completedCount: Int,
    val reqVipLevel: Int = 0,
    val createdAt: String = "",
    val updatedAt: String = "",
    /** 展示策略 */
    val display: TaskDisplay = TaskDisplay.List,
    /** 任务绑定的阶梯,否则 null */
    val ladder: TaskLadder? = null,
    /** 绑定的连续签到阶段 */
    val signInMilestones: List<SignInMilestone> = emptyList(),
) {
    /**
     * Only status 1 counts as completed. Any status other than 0 or 1 makes both this flag and
     * canComplete false.
     */
    val isCompleted: Boolean get() = status == 1

    /**
     * A dailyLimit of 0 means there is no daily cap. With dailyLimit 3 and completedCount 3, the
     * task can no longer complete today.
     */
    val canComplete: Boolean get() = status == 0 && (dailyLimit == 0 || completedCount < dailyLimit)
    // status: 0=可完成(未达每日上限时), 1=已完成
}

/** 有效阶梯：带至少一步的阶梯，否则 null。 */
fun WelfareTask.getEffectiveLadder(): TaskLadder? = ladder?.takeIf { it.steps.isNotEmpty() }
