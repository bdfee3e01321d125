/*
 * Turns an API error into a user challenge: any ApiException other than ChallengeRequired returns
 * Skip. Otherwise the handler suspends on the overlay until a ChallengeResult arrives, then maps
 * it to a retry or an abort.
 */
package com.yy.myuko.shared.domain.challenge

import com.yy.myuko.api.interceptor.ApiExceptionHandler
import com.yy.myuko.api.interceptor.HandleResult
import com.yy.myuko.api.interceptor.SilentScope
import com.yy.myuko.api.response.ApiException
import com.yy.myuko.core.ui.foundation.overlay.QueueOverlay

/**
 * 处理 [ApiException.ChallengeRequired]：通过 overlay 请求用户完成验证，
 * 再根据 [ChallengeResult] 决定重试或中止原始请求。
 */
class ChallengeExceptionHandler(
    private val overlay: QueueOverlay<ChallengeEvent, ChallengeResult>,
) : ApiExceptionHandler {
    override val scope = SilentScope.Challenge

    override suspend fun handle(e: ApiException): HandleResult {
        if (e !is ApiException.ChallengeRequired) return HandleResult.Skip
        // The event takes both identifiers straight from the exception.
        val event = ChallengeEvent(challengeId = e.challengeId, challengeType = e.challengeType)
        // As an expression without `else`, this `when` compiles only while it covers every
        // ChallengeResult case.
        return when (val r = overlay.request(event)) {
            // 验证通过：重试时携带 challengeToken Header
            is ChallengeResult.Success -> HandleResult.Retry { it.headers.set("X-Challenge-Token", r.token) }
            // 过期：直接重试，不修改请求
            is ChallengeResult.Expired -> HandleResult.Retry()
            is ChallengeResult.Cancelled -> HandleResult.Abort
        }
    }
}
