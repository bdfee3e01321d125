/*
 * Builds a reward ad state for Compose by taking an instance from rewardPreloader for the current
 * Activity, and maps WindMill reward callback data into the feature's own RewardInfo type.
 */
package com.yy.myuko.feature.advertising.types.reward

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.windmill.sdk.reward.WMRewardInfo
import com.yy.myuko.feature.advertising.preload.rewardPreloader

/**
 * 从 rewardPreloader 获取激励广告状态，并按 request 记忆。
 */
@Composable
fun createRewardAdState(request: RewardAdRequest): RewardAdState {
    val context = LocalContext.current
    // Keyed on request, so an equal RewardAdRequest (data class equality) reuses the remembered
    // state, while a changed one acquires a new one; the Activity cast throws if the composition's
    // context is not an Activity.
    return remember(request) {
        rewardPreloader.acquire(request, context as Activity) as RewardAdState
    }
}

/**
 * 将 Windmill 激励信息转换为 feature 所需的数据类型。
 * @receiver WindMill 回调中的原生激励信息。
 * @return [RewardInfo] 实例。
 */
internal fun WMRewardInfo.toCommonRewardInfo(): RewardInfo = RewardInfo(
    isRewarded = isReward,
    userId = user_id,
    transId = trans_id,
    thirdTransId = third_trans_id,
)
