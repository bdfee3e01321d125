package com.yy.myuko.shared.domain.danmaku.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.danmaku.DanmakuRepository
import com.yy.myuko.shared.domain.danmaku.error.DanmakuError
import com.yy.myuko.shared.domain.danmaku.model.DanmakuConfigMutation

/** Stores one settings change locally; [SyncDanmakuConfigUseCase] takes it to the server. */
class UpdateDanmakuConfigUseCase(private val repository: DanmakuRepository) {
    suspend operator fun invoke(mutation: DanmakuConfigMutation): Either<DanmakuError, Unit> =
        repository.updateConfig(mutation)
}
