/*
 * Shows a persistent loading toast while an ad request runs and hides it once: when the
 * shown-events flow emits this request's correlation id, or when the block ends by return,
 * exception or cancellation. A child coroutine watches the flow alongside the block, and the
 * rewarded-ad extension supplies the global toaster and the overlay's events.
 */
package com.yy.myuko.shared.presentation.ad

import arrow.core.Either
import com.yy.myuko.core.ui.foundation.widgets.toast.GlobalToaster
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.core.ui.foundation.widgets.toast.loading
import com.yy.myuko.shared.domain.ad.AdError
import com.yy.myuko.shared.domain.ad.AdRequest
import com.yy.myuko.shared.domain.ad.AdSuccess
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 拉起广告期间展示一条常驻 loading toast；[shownEvents] 发出对应
 * [correlationId] 的事件或 [block] 结束时即关之（只关一次）。
 *
 * 用 correlationId 精确匹配本次拉起的那条广告。
 */
suspend fun <T> withAdLoadingToast(
    toaster: Toaster,
    shownEvents: Flow<String>,
    correlationId: String,
    message: String,
    block: suspend () -> T,
): T {
    toaster.loading(message)
    // Set by whichever path dismisses first, so the later path skips dismiss.
    var dismissed = false
    fun dismissOnce() {
        if (!dismissed) {
            dismissed = true
            toaster.dismiss()
        }
    }
    try {
        // The scope waits for its children, so the watcher must be cancelled in the inner finally,
        // or an unmatched flow would hang here.
        return coroutineScope {
            val watcher = launch {
                shownEvents.first { it == correlationId }
                dismissOnce()
            }
            try {
                block()
            } finally {
                // block 结束（含异常）时收掉监听协程
                watcher.cancel()
            }
        }
    } finally {
        dismissOnce()
    }
}

/**
 * 奖励广告入口：代发请求，期间弹"广告加载中"直到广告 present 或请求结束。调用方照常收口 [AdError]。
 */
suspend fun RewardedAdOverlay.requestWithLoadingToast(
    request: AdRequest,
    message: String = "广告加载中",
): Either<AdError, AdSuccess> =
    withAdLoadingToast(
        toaster = GlobalToaster,
        shownEvents = adShownEvents,
        correlationId = request.correlationId,
        message = message,
    ) { request(request) }
