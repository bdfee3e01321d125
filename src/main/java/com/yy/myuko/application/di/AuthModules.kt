package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.auth.AuthSessionManager
import com.yy.myuko.shared.data.auth.api.UserAuthApi
import com.yy.myuko.shared.data.auth.local.AuthSettings
import com.yy.myuko.shared.domain.auth.AuthSessionEventRepository
import com.yy.myuko.shared.domain.auth.usecase.AcknowledgeSessionInvalidationUseCase
import com.yy.myuko.shared.domain.auth.usecase.BindingEmailUseCase
import com.yy.myuko.shared.domain.auth.usecase.GetPasswordPolicyUseCase
import com.yy.myuko.shared.domain.auth.usecase.LoginUserUseCase
import com.yy.myuko.shared.domain.auth.usecase.ObserveLoginStateUseCase
import com.yy.myuko.shared.domain.auth.usecase.ObserveSessionInvalidationsUseCase
import com.yy.myuko.shared.domain.auth.usecase.ResetPasswordUseCase
import com.yy.myuko.shared.domain.auth.usecase.SendVerifyCodeUseCase
import com.yy.myuko.shared.domain.auth.util.DefaultLoginInputValidator
import com.yy.myuko.shared.domain.auth.util.LoginInputValidator
import org.koin.dsl.bind

/**
 * 账号 DI module 列表(auth 业务域):会话、接口与用例。
 */
public fun KoinBootDSL.authModules() {
    module {
        single { AuthSettings(get()) }
        single { AuthSessionManager(get()) } bind AuthSessionEventRepository::class
        single { UserAuthApi(get()) }
        single<LoginInputValidator> { DefaultLoginInputValidator() }
        single { LoginUserUseCase(get(), get()) }
        single { SendVerifyCodeUseCase(get()) }
        single { GetPasswordPolicyUseCase(get()) }
        single { ResetPasswordUseCase(get(), get()) }
        single { ObserveLoginStateUseCase(get()) }
        single { BindingEmailUseCase(get()) }
        single { AcknowledgeSessionInvalidationUseCase(get()) }
        single { ObserveSessionInvalidationsUseCase(get()) }
    }
}
