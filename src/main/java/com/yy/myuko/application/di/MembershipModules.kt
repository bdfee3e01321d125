package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.membership.di.MembershipDataModule
import com.yy.myuko.shared.domain.membership.di.MembershipDomainModule

/**
 * 会员 DI module 列表(membership 业务域):登记 domain 与 data 两个 module。
 */
public val membershipModules: KoinBootDSL.() -> Unit = {
    modules(MembershipDomainModule, MembershipDataModule)
}
