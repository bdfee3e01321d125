package com.yy.myuko.shared.data.favorite

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.favorite.api.FavoriteApi
import com.yy.myuko.shared.data.favorite.mapper.toDomain
import com.yy.myuko.shared.data.favorite.model.FavoriteBatchDeleteRequest
import com.yy.myuko.shared.data.favorite.model.FavoriteCreateRequest
import com.yy.myuko.shared.data.favorite.model.FavoriteDeleteRequest
import com.yy.myuko.shared.data.favorite.model.FavoriteListRequest
import com.yy.myuko.shared.data.favorite.model.FavoriteStatusRequest
import com.yy.myuko.shared.domain.favorite.FavoriteRepository
import com.yy.myuko.shared.domain.favorite.model.FavoriteListResult
import com.yy.myuko.shared.domain.favorite.model.FavoriteStatus

/**
 * Errors keep the DomainError type from FavoriteApi; nothing is remapped here.
 */
class FavoriteRepositoryImpl(
    private val favoriteApi: FavoriteApi,
) : FavoriteRepository {

    /**
     * page and pageSize are sent to the server unchanged, with no range check here.
     */
    override suspend fun fetchFavoriteList(targetType: Int, page: Int, pageSize: Int): Either<DomainError, FavoriteListResult> =
        favoriteApi.fetchFavoriteList(FavoriteListRequest(targetType, page, pageSize)).map { it.toDomain() }

    override suspend fun createFavorite(targetId: String, targetType: Int): Either<DomainError, String> =
        favoriteApi.createFavorite(FavoriteCreateRequest(targetId, targetType)).map { it.id }

    /**
     * Both delete calls return FavoriteApi's Either as is, with no mapping on either side.
     */
    override suspend fun deleteFavorite(id: String): Either<DomainError, Unit> =
        favoriteApi.deleteFavorite(FavoriteDeleteRequest(id))

    override suspend fun batchDeleteFavorites(ids: List<String>): Either<DomainError, Unit> =
        favoriteApi.batchDeleteFavorites(FavoriteBatchDeleteRequest(ids))

    /**
     * Builds FavoriteStatus from the answer's isFavorite flag and id, in that order.
     */
    override suspend fun fetchFavoriteStatus(targetId: String): Either<DomainError, FavoriteStatus> =
        favoriteApi.fetchFavoriteStatus(FavoriteStatusRequest(targetId)).map { FavoriteStatus(it.isFavorite, it.id) }
}
