package com.yy.myuko.shared.domain.subscription

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError

/** 追剧订阅：订阅或取消一部影片的更新提醒。 */
interface SubscriptionRepository {
    /** Right holds whether the film is subscribed afterwards. */
    suspend fun setSubscribed(videoId: String, subscribe: Boolean): Either<DomainError, Boolean>
}
