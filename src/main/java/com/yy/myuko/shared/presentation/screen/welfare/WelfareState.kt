/*
 * Holds the immutable UI state of the welfare screen: sign-in calendar, tasks, wallet, reward and
 * ad-double dialog flags, exchange sheet data and membership info. The defaults open the screen as
 * logged in and loading. Derived getters recompute views over tasks on each read: they hide
 * Register tasks for logged-in users, read the SignIn task's reward and milestones, and split the
 * first Card task with an effective ladder from the remaining tasks. Updates are made by copying
 * the data class, since every field is a val.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import androidx.compose.runtime.Stable
import com.yy.myuko.shared.domain.membership.model.MembershipCatalog
import com.yy.myuko.shared.domain.membership.model.MembershipLevel
import com.yy.myuko.shared.domain.membership.model.MembershipStatus
import com.yy.myuko.shared.domain.welfare.model.ExchangePlanGroup
import com.yy.myuko.shared.domain.welfare.model.SignInCalendar
import com.yy.myuko.shared.domain.welfare.model.SignInMilestone
import com.yy.myuko.shared.domain.welfare.model.TaskDisplay
import com.yy.myuko.shared.domain.welfare.model.TaskLadder
import com.yy.myuko.shared.domain.welfare.model.TaskRewardType
import com.yy.myuko.shared.domain.welfare.model.TaskType
import com.yy.myuko.shared.domain.welfare.model.WalletInfo
import com.yy.myuko.shared.domain.welfare.model.WelfareTask
import com.yy.myuko.shared.domain.welfare.model.getEffectiveLadder

/**
 * Marked Stable for Compose; the getters below read only these constructor values, so equal
 * instances give equal derived results.
 */
@Stable
data class WelfareState(
    val isLoggedIn: Boolean = true,
    val isLoading: Boolean = true,
    val calendar: SignInCalendar? = null,
    val tasks: List<WelfareTask> = emptyList(),
    val walletInfo: WalletInfo? = null,
    val isSigningIn: Boolean = false,
    /** 签到提示弹窗是否显示 */
    val isSignInDialogVisible: Boolean = false,
    /** 签到日历加载中 */
    val isCalendarLoading: Boolean = false,
    /** 签到日历加载失败 */
    val isCalendarLoadFailed: Boolean = false,
    /** 奖励动画数值(可为 null) */
    val rewardAnimValue: Float? = null,
    val rewardAnimType: TaskRewardType = TaskRewardType.Coin,
    /** 签到奖励弹窗 / 翻倍奖励弹窗 / 广告奖励弹窗 */
    val showRewardDialog: Boolean = false,
    val showDoubleRewardDialog: Boolean = false,
    val showAdRewardDialog: Boolean = false,
    // 广告加倍
    val isAdDoubleAvailable: Boolean = false,
    val isAdDoubled: Boolean = false,
    val isAdLoading: Boolean = false,
    // 兑换底部弹层
    val isExchangeSheetVisible: Boolean = false,
    val exchangePreferredLevelId: String? = null,
    val exchangeGroups: List<ExchangePlanGroup> = emptyList(),
    val catalog: MembershipCatalog? = null,
    val currentLevel: MembershipLevel? = null,
    val membershipStatus: MembershipStatus = MembershipStatus(null, null),
    val todaySigned: Boolean = false,
    val currentSignDays: Int = 0,
    /** 浏览凭证余额(默认为 0) */
    val viewCredit: Long = 0,
) {
    /**
     * Logged-in users never see Register tasks; logged-out users get the full list unchanged.
     */
    val visibleTasks: List<WelfareTask>
        get() = if (isLoggedIn) tasks.filterNot { it.taskType == TaskType.Register } else tasks

    /**
     * Taken from the first SignIn task only; yields 0 when there is no such task.
     */
    val signInTaskReward: Int
        get() = tasks.firstOrNull { it.taskType == TaskType.SignIn }?.rewardAmount?.toInt() ?: 0

    /**
     * Reads as 0 until walletInfo is loaded.
     */
    val coinBalance: Long
        get() = walletInfo?.coinBalance ?: 0L

    /** 签到里程碑按 day 索引 */
    val signInMilestonesByDay: Map<Int, SignInMilestone>
        get() = tasks.firstOrNull { it.taskType == TaskType.SignIn }
            ?.signInMilestones.orEmpty()
            .associateBy { it.day }

    /** 第一个带有效梯子的 Card 类任务 */
    val watchVideoMembershipTask: WelfareTask?
        get() = tasks.firstOrNull { it.display == TaskDisplay.Card && it.getEffectiveLadder() != null }

    /** 看视频任务的有效梯子 */
    val watchVideoLadder: TaskLadder?
        get() = watchVideoMembershipTask?.getEffectiveLadder()

    val dailyTasksExcludingWatchVideo: List<WelfareTask>
        get() {
            // With no Card task holding an effective ladder, the visible list is returned
            // unfiltered.
            val watchVideoId = watchVideoMembershipTask?.id ?: return visibleTasks
            // Matching is by id, so every visible task sharing that id is removed, not just one
            // entry.
            return visibleTasks.filter { it.id != watchVideoId }
        }
}
