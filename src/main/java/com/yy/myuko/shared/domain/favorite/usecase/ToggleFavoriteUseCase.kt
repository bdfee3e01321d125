/*
 * Chooses between deleting and creating a favourite from the caller's view of the current state,
 * and maps repository failures through toFavoriteError.
 */
package com.yy.myuko.shared.domain.favorite.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.favorite.FavoriteRepository
import com.yy.myuko.shared.domain.favorite.error.FavoriteError
import com.yy.myuko.shared.domain.favorite.model.FavoriteStatus

/**
 * Favourites a video (target type 1) or, when it is favourited, removes that favourite by its id.
 */
class ToggleFavoriteUseCase(
    private val repository: FavoriteRepository,
) {
    /**
     * Deletion needs both the flag and a non-empty favoriteId. A favourited video with a null or
     * empty id takes the create branch.
     */
    suspend operator fun invoke(
        videoId: String,
        isCurrentlyFavorited: Boolean,
        favoriteId: String?,
    ): Either<FavoriteError, FavoriteStatus> =
        if (isCurrentlyFavorited && !favoriteId.isNullOrEmpty()) {
            repository.deleteFavorite(favoriteId).map { FavoriteStatus(isFavorited = false) }
        } else {
            // The new favourite's id is returned in the status so that a later toggle can delete
            // it.
            repository.createFavorite(videoId, 1).map { FavoriteStatus(isFavorited = true, favoriteId = it) }
        }.mapLeft { it.toFavoriteError() }
}
