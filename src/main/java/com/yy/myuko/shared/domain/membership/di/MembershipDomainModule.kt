/*
 * Wires the membership use cases in Koin around one shared change bus.
 */
package com.yy.myuko.shared.domain.membership.di

import com.yy.myuko.shared.domain.membership.MembershipEntitlementChangeBus
import com.yy.myuko.shared.domain.membership.MembershipRepository
import com.yy.myuko.shared.domain.membership.usecase.GetMembershipCatalogUseCase
import com.yy.myuko.shared.domain.membership.usecase.ObserveMembershipEntitlementChangesUseCase
import com.yy.myuko.shared.domain.membership.usecase.RefreshMembershipUseCase
import org.koin.dsl.module

/**
 * 会员 domain：变更总线为单例，供刷新与订阅两端共用。
 */
val MembershipDomainModule = module {
    // Because the bus is single, the refresh and observe use cases get the same instance. A change
    // emitted after a refresh therefore reaches collectors of the observe use case.
    single { MembershipEntitlementChangeBus() }
    single { GetMembershipCatalogUseCase(get<MembershipRepository>()) }
    single { RefreshMembershipUseCase(get<MembershipRepository>(), get<MembershipEntitlementChangeBus>()) }
    single { ObserveMembershipEntitlementChangesUseCase(get<MembershipEntitlementChangeBus>()) }
}
