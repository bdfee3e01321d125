package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.domain.challenge.usecase.GenerateCaptchaUseCase
import com.yy.myuko.shared.domain.challenge.usecase.VerifyCaptchaUseCase

/**
 * 人机验证 DI module 列表(challenge 业务域):滑块验证码用例。
 */
public fun KoinBootDSL.challengeModules() {
    module {
        single { GenerateCaptchaUseCase(get()) }
        single { VerifyCaptchaUseCase(get()) }
    }
}
