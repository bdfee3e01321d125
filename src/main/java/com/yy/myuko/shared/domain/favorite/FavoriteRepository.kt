package com.yy.myuko.shared.domain.favorite

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.favorite.model.FavoriteListResult
import com.yy.myuko.shared.domain.favorite.model.FavoriteStatus

/**
 * The signed-in user's favourites; failures arrive as a DomainError in Either, not as exceptions.
 */
interface FavoriteRepository {
    suspend fun fetchFavoriteList(targetType: Int, page: Int, pageSize: Int): Either<DomainError, FavoriteListResult>

    /** Returns the id of the new favourite. */
    suspend fun createFavorite(targetId: String, targetType: Int): Either<DomainError, String>

    suspend fun deleteFavorite(id: String): Either<DomainError, Unit>

    suspend fun batchDeleteFavorites(ids: List<String>): Either<DomainError, Unit>

    suspend fun fetchFavoriteStatus(targetId: String): Either<DomainError, FavoriteStatus>
}
