/*
 * Runs inside the calendar job started by launchSignInCalendarRequest, so a newer request or a
 * cancellation discards this result.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import kotlinx.datetime.LocalDate

/**
 * 预取签到奖励预览：请求仍是当前请求时写入缓存并更新签到日历，失败只记日志。
 */
internal suspend fun WelfareViewModel.preloadSignInRewardPreview(
    requestOwnerKey: String,
    requestDate: LocalDate,
) {
    getSignInRewardPreviewUseCase()
        .onRight { preview ->
            if (isCurrentSignInCalendarRequest(requestOwnerKey, requestDate)) {
                // Recording owner and date makes isSignInCalendarCacheValid true, so later preload
                // calls skip the fetch until the user or business day changes.
                signInCalendarCacheOwnerKey = requestOwnerKey
                signInCalendarCacheDate = requestDate
                updateState { state -> withSignInCalendar(preview, state) }
            }
        }
        .onLeft { error -> log.w { "签到奖励预览预取失败: $error" } }
}
