/*
 * Registers MembershipApi and a single MembershipRepositoryImpl. Every consumer of
 * MembershipRepository therefore shares the same catalog and membership StateFlows.
 */
package com.yy.myuko.shared.data.membership.di

import com.yy.myuko.shared.data.membership.MembershipRepositoryImpl
import com.yy.myuko.shared.data.membership.api.MembershipApi
import com.yy.myuko.shared.domain.membership.MembershipRepository
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * 会员 data：仓库为单例(SSOT)，以 [MembershipRepository] 暴露。
 */
val MembershipDataModule = module {
    single { MembershipRepositoryImpl(get()) } bind MembershipRepository::class
    single { MembershipApi(get()) }
}
