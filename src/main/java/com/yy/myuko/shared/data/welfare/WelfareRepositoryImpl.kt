/*
 * Maps welfare and wallet calls to domain results. Each method posts to a relative path through
 * WelfareApi, turns any DomainError on the Left into WelfareError.Generic with the private
 * welfare() extension, and maps the Right payload to a domain model, either through mapper
 * functions or through constructors built inline. Request bodies are a map, a request data class,
 * or absent. The class holds no state beyond the api, so the calls are independent and need no
 * order.
 */
package com.yy.myuko.shared.data.welfare

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.data.welfare.api.WelfareApi
import com.yy.myuko.shared.data.welfare.mapper.toDomain
import com.yy.myuko.shared.data.welfare.mapper.toPrivilegeSupplyConfig
import com.yy.myuko.shared.data.welfare.model.BindInviteCodeRequest
import com.yy.myuko.shared.data.welfare.model.BindInviteCodeResponseApiData
import com.yy.myuko.shared.data.welfare.model.ClaimActivityRequest
import com.yy.myuko.shared.data.welfare.model.ClaimActivityResponseApiData
import com.yy.myuko.shared.data.welfare.model.InviteInfoApiData
import com.yy.myuko.shared.data.welfare.model.ReportShareRequest
import com.yy.myuko.shared.data.welfare.model.ReportShareResponseApiData
import com.yy.myuko.shared.data.welfare.model.RewardPreviewApiData
import com.yy.myuko.shared.data.welfare.model.SignInResponseApiData
import com.yy.myuko.shared.data.welfare.model.SubscribeRequest
import com.yy.myuko.shared.data.welfare.model.SubscribeResponseApiData
import com.yy.myuko.shared.data.welfare.model.TaskCompleteResponseApiData
import com.yy.myuko.shared.data.welfare.model.TaskConfigApiData
import com.yy.myuko.shared.data.welfare.model.TaskListApiData
import com.yy.myuko.shared.data.welfare.model.VipCenterInfoApiData
import com.yy.myuko.shared.data.welfare.model.VipPlansApiData
import com.yy.myuko.shared.data.welfare.model.WalletInfoApiData
import com.yy.myuko.shared.data.welfare.model.WelfareHubApiData
import com.yy.myuko.shared.domain.welfare.WelfareRepository
import com.yy.myuko.shared.domain.welfare.error.WelfareError
import com.yy.myuko.shared.domain.welfare.model.BindInviteCodeResult
import com.yy.myuko.shared.domain.welfare.model.ClaimResult
import com.yy.myuko.shared.domain.welfare.model.InviteInfo
import com.yy.myuko.shared.domain.welfare.model.PrivilegeSupplyConfig
import com.yy.myuko.shared.domain.welfare.model.ReportShareResult
import com.yy.myuko.shared.domain.welfare.model.RewardType
import com.yy.myuko.shared.domain.welfare.model.SignInCalendar
import com.yy.myuko.shared.domain.welfare.model.SignInResult
import com.yy.myuko.shared.domain.welfare.model.SubscribeResult
import com.yy.myuko.shared.domain.welfare.model.TaskCenterInfo
import com.yy.myuko.shared.domain.welfare.model.TaskCompleteResult
import com.yy.myuko.shared.domain.welfare.model.VipCenterInfo
import com.yy.myuko.shared.domain.welfare.model.VipPlansResult
import com.yy.myuko.shared.domain.welfare.model.WalletInfo
import com.yy.myuko.shared.domain.welfare.model.WelfareActivity
import com.yy.myuko.shared.domain.welfare.model.WelfareHub

/** 福利仓库：接口结果映射为领域模型，失败映射为 [WelfareError]。 */
internal class WelfareRepositoryImpl(
    private val api: WelfareApi,
) : WelfareRepository {

    /**
     * Only the Left changes: every DomainError becomes WelfareError.Generic through
     * toGenericError, so callers cannot branch on the original error kind. A Right passes through
     * untouched, and each method below maps it afterwards.
     */
    private fun <T> Either<DomainError, T>.welfare(): Either<WelfareError, T> =
        mapLeft { WelfareError.Generic(it.toGenericError()) }

    override suspend fun getSignInRewardPreview(): Either<WelfareError, SignInCalendar> =
        api.post<RewardPreviewApiData>("welfare/reward-preview").welfare().map { it.toDomain() }

    /**
     * The hub is mapped inline. totalActivities is copied from the server and not counted from the
     * list, so it can differ from activities.size.
     */
    override suspend fun getActivityHub(): Either<WelfareError, WelfareHub> =
        api.post<WelfareHubApiData>("welfare/hub").welfare().map { hub ->
            WelfareHub(
                activities = hub.activities.map {
                    // Arguments are positional and must stay in the WelfareActivity constructor's
                    // order. The integer rewardType goes through RewardType.fromValue; the API
                    // item defaults it to 1 when the key is absent.
                    WelfareActivity(it.activityId, it.title, it.description, RewardType.fromValue(it.rewardType),
                        it.rewardAmount, it.needPromoCode, it.claimed)
                },
                totalActivities = hub.totalActivities,
            )
        }

    /**
     * Posts with no body; the server decides whether the sign-in counts, and the mapper turns its
     * answer into SignInResult.
     */
    override suspend fun signIn(): Either<WelfareError, SignInResult> =
        api.post<SignInResponseApiData>("welfare/sign-in").welfare().map { it.toDomain() }

    override suspend fun getVipCenterInfo(): Either<WelfareError, VipCenterInfo> =
        api.post<VipCenterInfoApiData>("welfare/vip-center").welfare().map { it.toDomain() }

    override suspend fun getVipPlans(): Either<WelfareError, VipPlansResult> =
        api.post<VipPlansApiData>("welfare/vip-plans").welfare().map { it.toDomain() }

    /**
     * The path is under wallet/ rather than welfare/, but it still goes through the same base
     * prefix in WelfareApi.
     */
    override suspend fun getWalletInfo(): Either<WelfareError, WalletInfo> =
        api.post<WalletInfoApiData>("wallet/info").welfare().map { it.toDomain() }

    /**
     * The category is sent as the JSON map {"category": category} exactly as given, including when
     * it is empty.
     */
    override suspend fun getTaskList(category: String): Either<WelfareError, TaskCenterInfo> =
        api.post<TaskListApiData>("welfare/tasks", mapOf("category" to category)).welfare().map { it.toDomain() }

    /**
     * All three strings are always sent, even when empty. Contrast claimActivity, which turns an
     * empty ext into null.
     */
    override suspend fun completeTask(taskId: String, ext: String, code: String): Either<WelfareError, TaskCompleteResult> =
        api.post<TaskCompleteResponseApiData>("welfare/task/complete", mapOf("taskId" to taskId, "ext" to ext, "code" to code))
            .welfare().map { it.toDomain() }

    /**
     * ext.ifEmpty { null } passes null instead of "" into the request. A Right whose success is
     * false is still a Right, so callers must check ClaimResult.success.
     */
    override suspend fun claimActivity(activityId: String, ext: String): Either<WelfareError, ClaimResult> =
        api.post<ClaimActivityResponseApiData>("welfare/activity/claim", ClaimActivityRequest(activityId, ext.ifEmpty { null }))
            .welfare().map { ClaimResult(it.success, RewardType.fromValue(it.rewardType), it.rewardAmount, it.message) }

    override suspend fun getInviteInfo(): Either<WelfareError, InviteInfo> =
        api.post<InviteInfoApiData>("welfare/invite/info").welfare().map {
            // Positional arguments must match InviteInfo's constructor order. Both the inviter and
            // invitee reward codes go through RewardType.fromValue; each defaults to 1 in the API
            // data.
            InviteInfo(it.activityTitle, it.activitySubtitle, it.inviteCode, it.referrer, it.invitedCount, it.hasBoundInviteCode,
                it.hasInviteActivity, RewardType.fromValue(it.inviterRewardType), it.inviterRewardAmount,
                RewardType.fromValue(it.inviteeRewardType), it.inviteeRewardAmount)
        }

    /**
     * success and message are copied as-is. A refused bind with success false arrives as a Right,
     * not as a WelfareError.
     */
    override suspend fun bindInviteCode(code: String): Either<WelfareError, BindInviteCodeResult> =
        api.post<BindInviteCodeResponseApiData>("welfare/invite/bind", BindInviteCodeRequest(code)).welfare()
            .map { BindInviteCodeResult(it.success, it.message) }

    override suspend fun reportShare(shareId: String): Either<WelfareError, ReportShareResult> =
        api.post<ReportShareResponseApiData>("welfare/share/report", ReportShareRequest(shareId)).welfare().map { it.toDomain() }

    /** 只走金币支付(payMethod 1)；是否够币、能否开通由服务端裁决。 */
    override suspend fun subscribeWithCoins(planId: String): Either<WelfareError, SubscribeResult> =
        api.post<SubscribeResponseApiData>("welfare/subscribe", SubscribeRequest(planId, PAY_METHOD_COINS)).welfare()
            .map { SubscribeResult(it.orderId, "兑换成功") }

    /**
     * Sends the fixed task code from PrivilegeSupplyConfig.TASK_CODE. The TaskConfigApiData
     * answer, including its found flag, is converted by toPrivilegeSupplyConfig.
     */
    override suspend fun getPrivilegeSupplyConfig(): Either<WelfareError, PrivilegeSupplyConfig> =
        api.post<TaskConfigApiData>("welfare/task/config", mapOf("taskCode" to PrivilegeSupplyConfig.TASK_CODE.code))
            .welfare().map { it.toPrivilegeSupplyConfig() }

    /**
     * Holds the one payMethod value this repository sends.
     */
    private companion object {
        /**
         * Used only by subscribeWithCoins as the payMethod in SubscribeRequest.
         */
        const val PAY_METHOD_COINS = 1
    }
}
