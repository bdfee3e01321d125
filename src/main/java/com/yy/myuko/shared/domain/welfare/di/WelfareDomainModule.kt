/*
 * Wires the welfare use cases into Koin, each built with the WelfareRepository resolved by get();
 * all but the privilege supply config are factories.
 */
package com.yy.myuko.shared.domain.welfare.di

import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.welfare.usecase.BindInviteCodeUseCase
import com.yy.myuko.shared.domain.welfare.usecase.ClaimActivityUseCase
import com.yy.myuko.shared.domain.welfare.usecase.CompleteTaskUseCase
import com.yy.myuko.shared.domain.welfare.usecase.GetInviteInfoUseCase
import com.yy.myuko.shared.domain.welfare.usecase.GetPrivilegeSupplyConfigUseCase
import com.yy.myuko.shared.domain.welfare.usecase.GetSignInRewardPreviewUseCase
import com.yy.myuko.shared.domain.welfare.usecase.GetTaskListUseCase
import com.yy.myuko.shared.domain.welfare.usecase.GetVipCenterInfoUseCase
import com.yy.myuko.shared.domain.welfare.usecase.GetVipPlansUseCase
import com.yy.myuko.shared.domain.welfare.usecase.GetWalletInfoUseCase
import com.yy.myuko.shared.domain.welfare.usecase.GetWelfareHubUseCase
import com.yy.myuko.shared.domain.welfare.usecase.ReportShareUseCase
import com.yy.myuko.shared.domain.welfare.usecase.SignInUseCase
import com.yy.myuko.shared.domain.welfare.usecase.SubscribeWithCoinsUseCase
import org.koin.dsl.module

/** 福利 domain：各用例共用 WelfareRepository。 */
val WelfareDomainModule = module {
    // factory builds a new instance on every injection; these use cases hold only the repository,
    // so fresh instances behave the same as a shared one.
    factory { SignInUseCase(get()) }
    factory { GetSignInRewardPreviewUseCase(get()) }
    factory { GetTaskListUseCase(get()) }
    factory { CompleteTaskUseCase(get()) }
    factory { ReportShareUseCase(get()) }
    factory { GetVipCenterInfoUseCase(get()) }
    factory { GetVipPlansUseCase(get()) }
    factory { GetWalletInfoUseCase(get()) }
    factory { GetWelfareHubUseCase(get()) }
    factory { ClaimActivityUseCase(get()) }
    factory { GetInviteInfoUseCase(get()) }
    factory { BindInviteCodeUseCase(get()) }
    factory { SubscribeWithCoinsUseCase(get()) }
    // Single, so one instance lives as long as the container; its second argument is
    // AuthRepository's loginState, read once when that instance is built, and the first is
    // resolved by type.
    single { GetPrivilegeSupplyConfigUseCase(get(), get<AuthRepository>().loginState) }
}
