package com.yy.myuko.shared.domain.danmaku.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.danmaku.DanmakuRepository
import com.yy.myuko.shared.domain.danmaku.error.DanmakuError

/** Uploads local settings changes not yet on the server, else takes the server's settings. */
class SyncDanmakuConfigUseCase(private val repository: DanmakuRepository) {
    suspend operator fun invoke(): Either<DanmakuError, Unit> = repository.syncConfig()
}
