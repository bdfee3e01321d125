/*
 * Buys a plan with coins by passing its id to WelfareRepository.
 */
package com.yy.myuko.shared.domain.welfare.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.welfare.WelfareRepository
import com.yy.myuko.shared.domain.welfare.error.WelfareError
import com.yy.myuko.shared.domain.welfare.model.SubscribeResult

class SubscribeWithCoinsUseCase(
    private val repository: WelfareRepository,
) {
    /**
     * Forwards to subscribeWithCoins and returns its result or WelfareError unchanged.
     */
    suspend operator fun invoke(planId: String): Either<WelfareError, SubscribeResult> = repository.subscribeWithCoins(planId)
}
