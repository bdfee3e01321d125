/*
 * Converts welfare API payloads (task list, wallet, sign-in, reward preview, VIP center, VIP
 * plans, task completion and share report) into domain models, one extension function per payload
 * type. Most mappings copy fields one to one. The task path does more work: each task item gets
 * its type and reward type from numeric codes, a display style, and either a step ladder or a list
 * of sign-in milestones, built from the same steps list. Wherever the API leaves values out,
 * defaults are filled in: task-level rewards stand in for step rewards, list positions stand in
 * for step indexes, and group level ids stand in for blank plan level ids.
 */
package com.yy.myuko.shared.data.welfare.mapper

import com.yy.myuko.shared.data.welfare.model.ReportShareResponseApiData
import com.yy.myuko.shared.data.welfare.model.RewardPreviewApiData
import com.yy.myuko.shared.data.welfare.model.SignInResponseApiData
import com.yy.myuko.shared.data.welfare.model.TaskApiItem
import com.yy.myuko.shared.data.welfare.model.TaskCompleteResponseApiData
import com.yy.myuko.shared.data.welfare.model.TaskListApiData
import com.yy.myuko.shared.data.welfare.model.TaskStepApiItem
import com.yy.myuko.shared.data.welfare.model.VipCenterInfoApiData
import com.yy.myuko.shared.data.welfare.model.VipPlanGroupApiItem
import com.yy.myuko.shared.data.welfare.model.VipPlansApiData
import com.yy.myuko.shared.data.welfare.model.WalletInfoApiData
import com.yy.myuko.shared.domain.welfare.model.AdTaskCode
import com.yy.myuko.shared.domain.welfare.model.ExchangePlan
import com.yy.myuko.shared.domain.welfare.model.LadderStepStatus
import com.yy.myuko.shared.domain.welfare.model.ReportShareResult
import com.yy.myuko.shared.domain.welfare.model.SignInCalendar
import com.yy.myuko.shared.domain.welfare.model.SignInDayInfo
import com.yy.myuko.shared.domain.welfare.model.SignInMilestone
import com.yy.myuko.shared.domain.welfare.model.SignInResult
import com.yy.myuko.shared.domain.welfare.model.TaskCenterInfo
import com.yy.myuko.shared.domain.welfare.model.TaskCompleteResult
import com.yy.myuko.shared.domain.welfare.model.TaskDisplay
import com.yy.myuko.shared.domain.welfare.model.TaskLadder
import com.yy.myuko.shared.domain.welfare.model.TaskLadderStep
import com.yy.myuko.shared.domain.welfare.model.TaskReward
import com.yy.myuko.shared.domain.welfare.model.TaskRewardType
import com.yy.myuko.shared.domain.welfare.model.TaskType
import com.yy.myuko.shared.domain.welfare.model.VipCenterInfo
import com.yy.myuko.shared.domain.welfare.model.VipPlanGroup
import com.yy.myuko.shared.domain.welfare.model.VipPlansResult
import com.yy.myuko.shared.domain.welfare.model.WalletInfo
import com.yy.myuko.shared.domain.welfare.model.WelfareTask

internal fun TaskListApiData.toDomain(): TaskCenterInfo {
    return TaskCenterInfo(
        coinBalance = coinBalance,
        vipStatus = vipStatus,
        vipLabel = vipLabel,
        vipExpireTime = vipExpireTime,
        redeemTargetCoins = redeemTargetCoins,
        redeemTargetLabel = redeemTargetLabel,
        tasks = tasks.map { it.toDomain() },
        todaySigned = todaySigned,
        currentSignDays = currentSignDays,
        viewCredit = viewCredit,
    )
}

/**
 * Task type and reward type are decoded once and shared by the display, ladder and milestone
 * builders, so all three read the same reward type.
 */
internal fun TaskApiItem.toDomain(): WelfareTask {
    val type = TaskType.fromValue(taskType)
    val rewardType = TaskRewardType.fromValue(rewardType)
    // Ladder and milestones never both hold data: sign-in tasks get milestones and a null ladder,
    // and every other task gets a possible ladder and an empty milestone list.
    val isSignIn = type == TaskType.SignIn
    return WelfareTask(
        id = id,
        name = name,
        tag = tag,
        taskType = type,
        taskCode = AdTaskCode.fromCode(taskCode),
        rewardType = rewardType,
        rewardAmount = rewardAmount.toFloat(),
        dailyLimit = dailyLimit,
        totalLimit = totalLimit,
        icon = icon,
        description = description,
        extendConfig = extendConfig,
        sortOrder = sortOrder,
        status = status,
        completedCount = completedCount,
        reqVipLevel = reqVipLevel,
        createdAt = createdAt,
        updatedAt = updatedAt,
        display = resolveDisplay(type, rewardType),
        ladder = if (isSignIn) null else toLadderOrNull(rewardType),
        signInMilestones = if (isSignIn) toSignInMilestones(rewardType) else emptyList(),
    )
}

/**
 * 服务端未显式下发 display 时的兜底:
 * - WatchAd 且奖励为 VIP/SVIP 时长: Card(体验卡)
 * - 其余任务: List
 */
private fun TaskApiItem.resolveDisplay(taskType: TaskType, rewardType: TaskRewardType): TaskDisplay = when {
    // A display value sent by the server always wins over the fallback rules and is decoded with
    // TaskDisplay.fromValue.
    display != null -> TaskDisplay.fromValue(display)
    taskType == TaskType.WatchAd &&
        (rewardType == TaskRewardType.VipHours || rewardType == TaskRewardType.SvipHours) -> TaskDisplay.Card
    else -> TaskDisplay.List
}

/**
 * 服务端下发了有效 `steps` 才视为阶梯任务,否则 null.
 *
 * currentStep 优先取 `progress.current`,progress 缺失则退回 completed_count.
 */
private fun TaskApiItem.toLadderOrNull(rewardType: TaskRewardType): TaskLadder? {
    // Both a null steps field and an empty list mean this is not a ladder task.
    val apiSteps = steps?.takeIf { it.isNotEmpty() } ?: return null
    val total = apiSteps.size
    // coerceIn 防脏数据致 currentStep>totalSteps 错位.
    val currentStep = (progress?.current ?: completedCount).coerceIn(0, total)
    return TaskLadder(
        current = currentStep,
        total = total,
        steps = apiSteps.mapIndexed { index, step -> step.toDomain(index + 1, rewardType, rewardAmount.toFloat()) },
    )
}

/**
 * The server's index is used only if it is greater than 0. Otherwise the caller's position is
 * used, so steps with index 0 are numbered 1, 2, 3 in list order.
 */
private fun TaskStepApiItem.toDomain(position: Int, defaultType: TaskRewardType, defaultAmount: Float): TaskLadderStep =
    TaskLadderStep(
        index = if (index > 0) index else position,
        // 单步未自带 reward(或 type 无法识别)时沿用任务级 reward_type / rewardAmount.
        reward = TaskReward(
            type = reward?.type?.let { TaskRewardType.fromKey(it) } ?: defaultType,
            amount = reward?.amount?.toFloat() ?: defaultAmount,
        ),
        milestone = milestone,
        status = LadderStepStatus.fromValue(status),
    )

/**
 * 签到里程碑: 仅取服务端标记 milestone 且 index>0 的步.
 */
private fun TaskApiItem.toSignInMilestones(rewardType: TaskRewardType): List<SignInMilestone> {
    // If steps is null, the task has no milestones and this returns an empty list.
    val apiSteps = steps.orEmpty()
    return apiSteps.mapNotNull { step ->
        when {
            step.milestone && step.index > 0 ->
                step.toDomain(step.index, rewardType, rewardAmount.toFloat())
                    .let { SignInMilestone(day = step.index, reward = it.reward) }
            else -> null
        }
    }
}

/**
 * The arguments are positional, so their order must match the WalletInfo constructor parameters
 * exactly.
 */
internal fun WalletInfoApiData.toDomain(): WalletInfo {
    return WalletInfo(
        coinBalance,
        totalCharged,
        totalEarned,
        totalSpent,
    )
}

internal fun SignInResponseApiData.toDomain(): SignInResult {
    return SignInResult(
        success = success,
        message = message,
        rewardAmount = rewardAmount,
        newSignDays = newSignDays,
    )
}

/**
 * This mapping never fills signedDates or totalSignedThisMonth. They are always empty and 0 here.
 */
internal fun RewardPreviewApiData.toDomain(): SignInCalendar {
    // A currentDay of 3 becomes index 2. The value is not clamped, so a server value of 0 becomes
    // -1.
    return SignInCalendar(
        todaySigned = todaySigned,
        continuousSignDays = continuousSignDays,
        signedDates = emptyList(),
        nextReward = nextReward,
        totalSignedThisMonth = 0,
        days = days.map { day ->
            SignInDayInfo(
                day = day.day,
                coins = day.coins,
                signed = day.signed,
            )
        },
        // 1-based 当前签到天,映射为 0-based 下标
        currentDay = currentDay - 1,
    )
}

internal fun VipCenterInfoApiData.toDomain(): VipCenterInfo {
    return VipCenterInfo(
        currentLevelId = currentLevelId,
        vipName = vipName,
        isVip = isVip,
        expireTime = expireTime?.takeIf { it.isNotBlank() },
        coinBalance = coinBalance,
        maxDevices = maxDevices,
        maxConcurrent = maxConcurrent,
        maxSpeed = maxSpeed,
        downloadEnabled = downloadEnabled,
        dailyDownloadLimit = dailyDownloadLimit,
    )
}

internal fun VipPlansApiData.toDomain(): VipPlansResult {
    return VipPlansResult(
        currentVipLevelId = currentVipLevelId,
        currentVipExpireAt = currentVipExpireAt,
        groups = groups.map { it.toDomain() },
    )
}

internal fun VipPlanGroupApiItem.toDomain(): VipPlanGroup {
    return VipPlanGroup(
        name = name,
        levelId = levelId,
        maxDevices = maxDevices,
        maxConcurrentDevices = maxConcurrentDevices,
        dailyDownloadLimit = dailyDownloadLimit,
        plans = plans.map {
            ExchangePlan(
                id = it.id,
                levelId = it.vipLevelId.ifBlank { levelId },
                durationHours = it.durationHours,
                cost = it.coinPrice,
                originalPrice = it.originalPrice,
                salePrice = it.salePrice,
                badgeText = it.badgeText,
                displayName = it.name,
            )
        },
    )
}

/**
 * The numeric reward type code is decoded into TaskRewardType, and the amount is widened to Float
 * to match WelfareTask.rewardAmount.
 */
internal fun TaskCompleteResponseApiData.toDomain(): TaskCompleteResult {
    return TaskCompleteResult(
        rewardType = TaskRewardType.fromValue(rewardType),
        rewardAmount = rewardAmount.toFloat(),
        success = success,
        message = message,
        viewCredit = viewCredit,
    )
}

/**
 * Unlike task completion, rewardAmount is passed through without conversion. Only the reward type
 * code is decoded.
 */
internal fun ReportShareResponseApiData.toDomain(): ReportShareResult {
    return ReportShareResult(
        success = success,
        message = message,
        rewardType = TaskRewardType.fromValue(rewardType),
        rewardAmount = rewardAmount,
        viewCredit = viewCredit,
    )
}
