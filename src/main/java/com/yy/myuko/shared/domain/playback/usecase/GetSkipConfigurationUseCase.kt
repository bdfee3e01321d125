/*
 * Loads the skip configuration for one video id, falling back to SkipConfiguration.Default when
 * none is stored, and maps repository failures to PlaybackError.Config.LoadFailed.
 */
package com.yy.myuko.shared.domain.playback.usecase

import arrow.core.Either

import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.domain.playback.SkipConfigurationRepository
import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.model.SkipConfiguration

/**
 * 获取跳过配置 UseCase
 */
public class GetSkipConfigurationUseCase(
    private val repository: SkipConfigurationRepository,
) {
    public suspend operator fun invoke(vodId: String): Either<PlaybackError, SkipConfiguration> {
        // A null success means nothing is saved for vodId, so callers never get null; the default
        // is filled in before mapLeft and does not touch errors.
        return repository.get(vodId).map { it ?: SkipConfiguration.Default }.mapLeft { error ->
            PlaybackError.Config.LoadFailed(error.toGenericError().message)
        }
    }
}
