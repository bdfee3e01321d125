package com.yy.myuko.shared.domain.danmaku.usecase

import com.yy.myuko.shared.domain.danmaku.DanmakuRepository
import com.yy.myuko.shared.domain.danmaku.model.DanmakuConfig
import kotlinx.coroutines.flow.Flow

/** The stored danmaku settings and every later change to them. */
class GetDanmakuConfigUseCase(private val repository: DanmakuRepository) {
    operator fun invoke(): Flow<DanmakuConfig> = repository.observeConfig()
}
