package com.yy.myuko.shared.domain.playhistory.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.playhistory.error.PlayHistoryError
import com.yy.myuko.shared.domain.playhistory.model.MergedPlayHistoryPage
import com.yy.myuko.shared.domain.playhistory.model.PlayHistory
import com.yy.myuko.shared.domain.playhistory.model.PlayHistoryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest

/**
 * First page of play history: the local rows merged with the signed-in user's cloud page, one per
 * video (the most recently played wins), newest first. A failed cloud read leaves the local rows; cloud rows
 * past the first page count toward the total and leave more to load.
 */
class GetMergedPlayHistoryPageUseCase(
    private val observeLocal: () -> Flow<Either<PlayHistoryError, List<PlayHistory>>>,
    private val cloudPage: suspend (pageSize: Int) -> Either<PlayHistoryError, PlayHistoryResult>,
    private val loginState: StateFlow<LoginState>,
) {
    fun observe(limit: Int): Flow<Either<PlayHistoryError, MergedPlayHistoryPage>> =
        combine(observeLocal(), loginState) { local, login -> local to login }.mapLatest { (local, login) ->
            local.map { rows ->
                val cloudResult = if (login is LoginState.LoggedIn) cloudPage(limit).getOrNull() else null
                val cloud = cloudResult?.histories.orEmpty()
                val merged = (rows + cloud).groupBy { it.videoId }.values
                    .map { same -> same.maxBy { it.updatedAt } }
                    .sortedByDescending { it.updatedAt }
                // Cloud rows beyond the first page are not read yet: they count and are left to load.
                val total = merged.size + maxOf((cloudResult?.total ?: 0) - cloud.size, 0)
                MergedPlayHistoryPage(merged.take(limit), total, total > limit)
            }
        }
}
