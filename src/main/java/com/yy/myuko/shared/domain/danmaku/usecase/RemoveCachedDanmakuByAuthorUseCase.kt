package com.yy.myuko.shared.domain.danmaku.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.danmaku.DanmakuRepository
import com.yy.myuko.shared.domain.danmaku.error.DanmakuError

/**
 * After [accountId] blocked [authorId], drops that author's danmaku from the episodes kept on the
 * device (the caller has checked that the account is still the signed-in one).
 */
class RemoveCachedDanmakuByAuthorUseCase(private val repository: DanmakuRepository) {
    suspend operator fun invoke(accountId: String, authorId: String): Either<DanmakuError, Unit> =
        repository.removeCachedByAuthor(authorId)
}
