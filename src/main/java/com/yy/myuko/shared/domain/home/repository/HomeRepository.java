/*
 * Contract for home data written as Kotlin suspend functions seen from Java: each method takes a
 * trailing Continuation and resolves to an Arrow Either with a DomainError on the left.
 */
package com.yy.myuko.shared.domain.home.repository;

import arrow.core.Either;

import com.yy.myuko.business.base.error.DomainError;
import com.yy.myuko.shared.domain.home.model.RecommendationResult;
import com.yy.myuko.shared.domain.home.model.VideoModulesResult;

import java.util.Set;

import kotlin.coroutines.Continuation;

public interface HomeRepository {
    /**
     * The ids come back as a Set, so each cached id appears once.
     */
    Object getAllCachedVideoIds(Continuation<? super Either<? extends DomainError, ? extends Set<Long>>> continuation);

    /**
     * Recommendations and video modules take the same id, page and pageSize paging parameters.
     */
    Object getRecommendations(String id, int page, int pageSize, Continuation<? super Either<? extends DomainError, RecommendationResult>> continuation);

    Object getVideoModules(String id, int page, int pageSize, Continuation<? super Either<? extends DomainError, VideoModulesResult>> continuation);
}
