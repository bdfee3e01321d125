package com.yy.myuko.shared.domain.danmaku.usecase

import arrow.core.Either
import arrow.core.left
import com.yy.myuko.shared.domain.danmaku.DanmakuRepository
import com.yy.myuko.shared.domain.danmaku.error.DanmakuError
import com.yy.myuko.shared.domain.danmaku.model.SendDanmakuInput

/** Sends a danmaku; gives the new danmaku's id. Blank content is not sent. */
class SendDanmakuUseCase(private val repository: DanmakuRepository) {
    suspend operator fun invoke(input: SendDanmakuInput): Either<DanmakuError, String> {
        val content = input.content.trim()
        if (content.isEmpty()) return DanmakuError.EmptyContent.left()
        return repository.send(input.copy(content = content))
    }
}
