/*
 * Sends a like for one danmaku through DanmakuRepository, with no local checks and no error
 * mapping.
 */
package com.yy.myuko.shared.domain.danmaku.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.danmaku.DanmakuRepository
import com.yy.myuko.shared.domain.danmaku.error.DanmakuError

class LikeDanmakuUseCase(private val repository: DanmakuRepository) {
    suspend operator fun invoke(danmakuId: String): Either<DanmakuError, Unit> = repository.like(danmakuId)
}
