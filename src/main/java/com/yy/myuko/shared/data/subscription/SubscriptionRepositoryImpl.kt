/*
 * Sends a subscribe or unsubscribe request and returns the isSubscribed flag from the server's
 * answer, which decodes as false when that flag is missing.
 */
package com.yy.myuko.shared.data.subscription

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.subscription.api.SubscriptionApi
import com.yy.myuko.shared.data.subscription.model.CalendarSubscribeRequest
import com.yy.myuko.shared.domain.subscription.SubscriptionRepository

internal class SubscriptionRepositoryImpl(
    private val api: SubscriptionApi,
) : SubscriptionRepository {
    override suspend fun setSubscribed(videoId: String, subscribe: Boolean): Either<DomainError, Boolean> =
        api.subscribe(CalendarSubscribeRequest(videoId, subscribe)).map { it.isSubscribed }
}
