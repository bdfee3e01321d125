/*
 * Clears the stored skip configuration for one video id and turns any repository failure into
 * PlaybackError.Config.ClearFailed, which carries the generic error's message.
 */
package com.yy.myuko.shared.domain.playback.usecase

import arrow.core.Either

import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.domain.playback.SkipConfigurationRepository
import com.yy.myuko.shared.domain.playback.error.PlaybackError

/**
 * 清除跳过配置 UseCase
 */
public class ClearSkipConfigurationUseCase(
    private val repository: SkipConfigurationRepository,
) {
    public suspend operator fun invoke(vodId: String): Either<PlaybackError, Unit> {
        // Success passes through as Unit; only the error side is rewritten.
        return repository.clear(vodId).mapLeft { error ->
            PlaybackError.Config.ClearFailed(error.toGenericError().message)
        }
    }
}
