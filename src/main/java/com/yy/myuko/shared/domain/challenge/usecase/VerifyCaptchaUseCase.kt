package com.yy.myuko.shared.domain.challenge.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.challenge.ChallengeRepository

/**
 * Returns the challenge token on success; an expired captcha comes back as HTTP 420.
 */
class VerifyCaptchaUseCase(
    private val challengeRepository: ChallengeRepository,
) {
    suspend operator fun invoke(challengeId: String, captchaId: String, x: Int): Either<DomainError, String> =
        challengeRepository.verifyCaptcha(challengeId, captchaId, x)
}
