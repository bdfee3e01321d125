package com.yy.myuko.shared.domain.welfare;

import arrow.core.Either;

import com.yy.myuko.shared.domain.welfare.error.WelfareError;
import com.yy.myuko.shared.domain.welfare.model.BindInviteCodeResult;
import com.yy.myuko.shared.domain.welfare.model.ClaimResult;
import com.yy.myuko.shared.domain.welfare.model.InviteInfo;
import com.yy.myuko.shared.domain.welfare.model.PrivilegeSupplyConfig;
import com.yy.myuko.shared.domain.welfare.model.ReportShareResult;
import com.yy.myuko.shared.domain.welfare.model.SignInCalendar;
import com.yy.myuko.shared.domain.welfare.model.SignInResult;
import com.yy.myuko.shared.domain.welfare.model.SubscribeResult;
import com.yy.myuko.shared.domain.welfare.model.TaskCenterInfo;
import com.yy.myuko.shared.domain.welfare.model.TaskCompleteResult;
import com.yy.myuko.shared.domain.welfare.model.VipCenterInfo;
import com.yy.myuko.shared.domain.welfare.model.VipPlansResult;
import com.yy.myuko.shared.domain.welfare.model.WalletInfo;
import com.yy.myuko.shared.domain.welfare.model.WelfareHub;

import kotlin.coroutines.Continuation;

/**
 * 福利中心聚合仓库。
 */
public interface WelfareRepository {
    /**
     * 签到奖励预览。
     */
    Object getSignInRewardPreview(Continuation<? super Either<? extends WelfareError, SignInCalendar>> $completion);

    /**
     * 福利中心首页。
     */
    Object getActivityHub(Continuation<? super Either<? extends WelfareError, WelfareHub>> $completion);

    /**
     * 执行签到。
     */
    Object signIn(Continuation<? super Either<? extends WelfareError, SignInResult>> $completion);

    /**
     * VIP 中心信息。
     */
    Object getVipCenterInfo(Continuation<? super Either<? extends WelfareError, VipCenterInfo>> $completion);

    /**
     * VIP 套餐列表。
     */
    Object getVipPlans(Continuation<? super Either<? extends WelfareError, VipPlansResult>> $completion);

    /**
     * 我的钱包(余额 + 累计充值/获得/消耗)。
     */
    Object getWalletInfo(Continuation<? super Either<? extends WelfareError, WalletInfo>> $completion);

    /**
     * 任务列表。
     */
    Object getTaskList(String category, Continuation<? super Either<? extends WelfareError, TaskCenterInfo>> $completion);

    /**
     * 完成任务。
     */
    Object completeTask(String taskId, String ext, String code, Continuation<? super Either<? extends WelfareError, TaskCompleteResult>> $completion);

    /**
     * 领取活动奖励。
     */
    Object claimActivity(String activityId, String ext, Continuation<? super Either<? extends WelfareError, ClaimResult>> $completion);

    /**
     * 邀请信息。
     */
    Object getInviteInfo(Continuation<? super Either<? extends WelfareError, InviteInfo>> $completion);

    /**
     * 绑定邀请码。
     */
    Object bindInviteCode(String code, Continuation<? super Either<? extends WelfareError, BindInviteCodeResult>> $completion);

    /**
     * 分享行为上报。
     */
    Object reportShare(String shareId, Continuation<? super Either<? extends WelfareError, ReportShareResult>> $completion);

    /**
     * 使用金币订阅 VIP。
     */
    Object subscribeWithCoins(String planId, Continuation<? super Either<? extends WelfareError, SubscribeResult>> $completion);

    /**
     * 特权补给配置。
     */
    Object getPrivilegeSupplyConfig(Continuation<? super Either<? extends WelfareError, PrivilegeSupplyConfig>> $completion);
}
