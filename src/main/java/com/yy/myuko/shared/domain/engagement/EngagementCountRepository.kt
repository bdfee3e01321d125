package com.yy.myuko.shared.domain.engagement

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.engagement.model.EngagementCount

/** Public like and favourite counts of videos, as the backend keeps them. */
interface EngagementCountRepository {
    /** Counts for those of [videoIds] the backend has public counts for. */
    suspend fun getEngagementCounts(videoIds: List<String>): Either<DomainError, List<EngagementCount>>
}
