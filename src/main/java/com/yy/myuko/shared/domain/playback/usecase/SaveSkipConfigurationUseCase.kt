/*
 * Validates a skip configuration and saves it under a key, reporting every failure as a
 * PlaybackError.
 */
package com.yy.myuko.shared.domain.playback.usecase

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure

import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.domain.playback.SkipConfigurationRepository
import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.model.SkipConfiguration

class SaveSkipConfigurationUseCase(
    private val repository: SkipConfigurationRepository,
) {
    suspend operator fun invoke(
        key: String,
        configuration: SkipConfiguration,
    ): Either<PlaybackError, Unit> = either {
        // The range check runs before the repository call, so an invalid configuration is rejected
        // with InvalidRange and never written.
        ensure(configuration.hasValidRanges) {
            PlaybackError.Config.InvalidRange
        }
        // Repository errors become SaveFailed with the generic error's message. bind() ends the
        // either block on Left, and on success the block yields Unit.
        repository.save(key, configuration).mapLeft {
            PlaybackError.Config.SaveFailed(it.toGenericError().message)
        }.bind()
    }
}
