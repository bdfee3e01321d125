/*
 * Claims an activity's reward by forwarding the activity id and promo code to the repository.
 */
package com.yy.myuko.shared.domain.welfare.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.welfare.WelfareRepository
import com.yy.myuko.shared.domain.welfare.error.WelfareError
import com.yy.myuko.shared.domain.welfare.model.ClaimResult

/** 领取活动奖励；[promoCode] 为口令(口令活动需要)。 */
class ClaimActivityUseCase(
    private val repository: WelfareRepository,
) {
    /**
     * When the caller gives no code, the default empty string is passed to the repository as is.
     */
    suspend operator fun invoke(activityId: String, promoCode: String = ""): Either<WelfareError, ClaimResult> =
        repository.claimActivity(activityId, promoCode)
}
