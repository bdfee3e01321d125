package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.profile.di.ProfileDataModule
import com.yy.myuko.shared.domain.profile.di.ProfileDomainModule

/**
 * 个人中心 DI module 列表(profile 业务域):登记 domain 与 data 两个 module。
 */
public val profileModules: KoinBootDSL.() -> Unit = { modules(ProfileDomainModule, ProfileDataModule) }
