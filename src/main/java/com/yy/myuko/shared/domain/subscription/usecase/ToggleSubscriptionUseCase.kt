/*
 * Sets or clears a film's update subscription through the repository and narrows repository
 * failures to SubscriptionError, so callers can tell a missing login apart from other failures.
 */
package com.yy.myuko.shared.domain.subscription.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.domain.subscription.SubscriptionRepository
import com.yy.myuko.shared.domain.subscription.error.SubscriptionError

/** Subscribes to (or drops) a film's updates; Right holds the state the server keeps. */
class ToggleSubscriptionUseCase(
    private val repository: SubscriptionRepository,
) {
    suspend operator fun invoke(videoId: String, subscribe: Boolean): Either<SubscriptionError, Boolean> =
        repository.setSubscribed(videoId, subscribe).mapLeft {
            // Only DomainError.Network.Unauthorized becomes UserNotLoggedIn; any other error,
            // including other network errors, is converted by toGenericError and wrapped as
            // Generic.
            if (it == DomainError.Network.Unauthorized) SubscriptionError.UserNotLoggedIn else SubscriptionError.Generic(it.toGenericError())
        }
}
