package com.yy.myuko.shared.domain.favorite.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.domain.favorite.FavoriteRepository
import com.yy.myuko.shared.domain.favorite.error.FavoriteError
import com.yy.myuko.shared.domain.favorite.model.FavoriteListResult

/**
 * Fetches one page of the user's favourite videos (target type 1).
 */
class GetFavoriteListUseCase(
    private val repository: FavoriteRepository,
) {
    suspend operator fun invoke(page: Int, limit: Int): Either<FavoriteError, FavoriteListResult> =
        repository.fetchFavoriteList(targetType = 1, page = page, pageSize = limit)
            .mapLeft { it.toFavoriteError() }
}

/**
 * A rejected token means the user is not signed in; anything else is shown as a generic error.
 */
internal fun DomainError.toFavoriteError(): FavoriteError = when (this) {
    DomainError.Network.Unauthorized -> FavoriteError.UserNotLoggedIn
    else -> FavoriteError.Generic(toGenericError())
}
