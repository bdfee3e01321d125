/*
 * Registers the challenge domain in Koin as singletons: the two captcha use cases each wrap
 * ChallengeRepository, and one ChallengeOverlay serves both as an OverlayProvider and as the
 * overlay the exception handler drives.
 */
package com.yy.myuko.shared.domain.challenge.di

import com.yy.myuko.api.interceptor.ApiExceptionHandler
import com.yy.myuko.shared.domain.challenge.ChallengeExceptionHandler
import com.yy.myuko.shared.domain.challenge.ChallengeOverlay
import com.yy.myuko.shared.domain.challenge.usecase.GenerateCaptchaUseCase
import com.yy.myuko.shared.domain.challenge.usecase.VerifyCaptchaUseCase
import com.yy.myuko.core.ui.foundation.overlay.OverlayProvider
import org.koin.dsl.bind
import org.koin.dsl.module

/** The captcha use cases, the one challenge overlay, and the handler that raises it on a 419. */
val ChallengeDomainModule = module {
    single { GenerateCaptchaUseCase(get()) }
    single { VerifyCaptchaUseCase(get()) }
    single { ChallengeOverlay(get(), get()) } bind OverlayProvider::class
    // Asking for ChallengeOverlay by its own type hands the handler the same singleton that the
    // overlay host sees through the OverlayProvider binding.
    single { ChallengeExceptionHandler(get<ChallengeOverlay>()) } bind ApiExceptionHandler::class
}
