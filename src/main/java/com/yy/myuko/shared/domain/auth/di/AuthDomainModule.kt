/*
 * Registers the authentication validators and use cases in a Koin module, each as a lazily created
 * singleton. Dependencies are looked up by type with get() when a definition is first resolved.
 * AuthRepository, AuthSessionEventRepository, MembershipRepository and UserAuthApi are not
 * declared here, so another module loaded into the same Koin application must provide them.
 * Otherwise resolution fails at first use rather than at startup.
 */
package com.yy.myuko.shared.domain.auth.di

import com.yy.myuko.shared.data.auth.api.UserAuthApi
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.AuthSessionEventRepository
import com.yy.myuko.shared.domain.auth.usecase.AcknowledgeSessionInvalidationUseCase
import com.yy.myuko.shared.domain.auth.usecase.BindingEmailUseCase
import com.yy.myuko.shared.domain.auth.usecase.ForgetPasswordUseCase
import com.yy.myuko.shared.domain.auth.usecase.GetEmailSuffixesUseCase
import com.yy.myuko.shared.domain.auth.usecase.GetPasswordPolicyUseCase
import com.yy.myuko.shared.domain.auth.usecase.GetRegisterTitleConfigUseCase
import com.yy.myuko.shared.domain.auth.usecase.GetUserStatusUseCase
import com.yy.myuko.shared.domain.auth.usecase.LoginUserUseCase
import com.yy.myuko.shared.domain.auth.usecase.LogoutUseCase
import com.yy.myuko.shared.domain.auth.usecase.ObserveLoginStateUseCase
import com.yy.myuko.shared.domain.auth.usecase.ObserveSessionInvalidationsUseCase
import com.yy.myuko.shared.domain.auth.usecase.RegisterUserUseCase
import com.yy.myuko.shared.domain.auth.usecase.ResetPasswordUseCase
import com.yy.myuko.shared.domain.auth.usecase.SendVerifyCodeUseCase
import com.yy.myuko.shared.domain.auth.util.DefaultLoginInputValidator
import com.yy.myuko.shared.domain.auth.util.DefaultRegisterInputValidator
import com.yy.myuko.shared.domain.auth.util.LoginInputValidator
import com.yy.myuko.shared.domain.auth.util.RegisterInputValidator
import com.yy.myuko.shared.domain.membership.MembershipRepository
import org.koin.dsl.module

val AuthDomainModule = module {
    // The explicit type argument binds the instance under the RegisterInputValidator interface.
    // Without it, get<RegisterInputValidator>() would find no definition.
    single<RegisterInputValidator> { DefaultRegisterInputValidator() }
    single {
        // GetPasswordPolicyUseCase is declared further down. This still works because Koin
        // resolves it only when this singleton is first created, not in declaration order.
        RegisterUserUseCase(
            get<AuthRepository>(),
            get<RegisterInputValidator>(),
            get<GetPasswordPolicyUseCase>(),
        )
    }
    single<LoginInputValidator> { DefaultLoginInputValidator() }
    single {
        LoginUserUseCase(
            get<AuthRepository>(),
            get<LoginInputValidator>(),
        )
    }
    single { SendVerifyCodeUseCase(get<AuthRepository>()) }
    single { GetEmailSuffixesUseCase(get<AuthRepository>()) }
    // This one instance is shared by registration, reset-password and forget-password.
    single { GetPasswordPolicyUseCase(get<AuthRepository>()) }
    single { GetRegisterTitleConfigUseCase(get<MembershipRepository>()) }
    single {
        ResetPasswordUseCase(
            get<AuthRepository>(),
            get<GetPasswordPolicyUseCase>(),
        )
    }
    single {
        ForgetPasswordUseCase(
            get<AuthRepository>(),
            get<GetPasswordPolicyUseCase>(),
        )
    }
    single { LogoutUseCase(get<AuthRepository>()) }
    // Acknowledgement and observation both resolve the same AuthSessionEventRepository singleton.
    single { AcknowledgeSessionInvalidationUseCase(get<AuthSessionEventRepository>()) }
    single { ObserveSessionInvalidationsUseCase(get<AuthSessionEventRepository>()) }
    single { GetUserStatusUseCase(get<AuthRepository>()) }
    single { ObserveLoginStateUseCase(get<AuthRepository>()) }
    // This use case calls UserAuthApi directly instead of going through AuthRepository.
    single { BindingEmailUseCase(get<UserAuthApi>()) }
}
