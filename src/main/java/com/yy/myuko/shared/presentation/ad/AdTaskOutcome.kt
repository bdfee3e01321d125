package com.yy.myuko.shared.presentation.ad

/**
 * 广告任务领取结果：奖励发放、仅播放、待处理、超时、失败。
 */
sealed interface AdTaskOutcome {
    /** 奖励已发放。[message] 为奖励描述，可空。 */
    data class Granted(val message: String?) : AdTaskOutcome
    /** 游客：只播放广告，不发放奖励。 */
    data object GuestWatched : AdTaskOutcome
    /** 待处理。[message] 为提示，可空。 */
    data class Pending(val message: String?) : AdTaskOutcome
    /** 超时。[message] 为提示，可空。 */
    data class TimedOut(val message: String?) : AdTaskOutcome
    /** 领取失败。[message] 失败原因。 */
    data class Failed(val message: String) : AdTaskOutcome
}
