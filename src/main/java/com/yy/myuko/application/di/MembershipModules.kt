package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.membership.di.MembershipDataModule
import com.yy.myuko.shared.domain.membership.di.MembershipDomainModule
import com.yy.myuko.shared.presentation.screen.membercenter.MemberCenterViewModel

/**
 * 会员 DI module 列表(membership 业务域):登记 domain 与 data 两个 module。
 */
public val membershipModules: KoinBootDSL.() -> Unit = {
    modules(MembershipDomainModule, MembershipDataModule)
    module { factory { MemberCenterViewModel() } }
}
