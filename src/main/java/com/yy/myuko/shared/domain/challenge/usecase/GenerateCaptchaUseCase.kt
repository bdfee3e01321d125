/*
 * Forwards a captcha request straight to ChallengeRepository, adding no checks and no error
 * mapping.
 */
package com.yy.myuko.shared.domain.challenge.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.auth.model.CaptchaData
import com.yy.myuko.shared.domain.challenge.ChallengeRepository

class GenerateCaptchaUseCase(
    private val challengeRepository: ChallengeRepository,
) {
    /**
     * Width and height reach the repository unchanged, and any failure comes back as the
     * repository's DomainError.
     */
    suspend operator fun invoke(width: Int, height: Int): Either<DomainError, CaptchaData> =
        challengeRepository.generateCaptcha(width, height)
}
