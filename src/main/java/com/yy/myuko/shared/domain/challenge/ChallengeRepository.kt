package com.yy.myuko.shared.domain.challenge

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.auth.model.CaptchaData

/**
 * The server side of the slider captcha.
 */
interface ChallengeRepository {
    /** A new captcha with images of the given size. */
    suspend fun generateCaptcha(width: Int, height: Int): Either<DomainError, CaptchaData>

    /** Checks the slider x for [captchaId]; on success, the token that answers [challengeId]. */
    suspend fun verifyCaptcha(challengeId: String, captchaId: String, x: Int): Either<DomainError, String>
}
