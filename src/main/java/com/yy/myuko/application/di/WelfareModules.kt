/*
 * Registers the welfare domain and data modules and factories for three welfare view models. Each
 * factory builds a new instance per lookup and takes no parameters.
 */
package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.welfare.di.WelfareDataModule
import com.yy.myuko.shared.domain.welfare.di.WelfareDomainModule
import com.yy.myuko.shared.presentation.screen.welfare.WelfareViewModel
import com.yy.myuko.shared.presentation.screen.welfare.hub.WelfareHubViewModel
import com.yy.myuko.shared.presentation.screen.welfare.invite.InviteViewModel

/**
 * 福利 DI module 列表(welfare 业务域):登记 domain 与 data 两个 module 及各页面的 ViewModel。
 */
public fun KoinBootDSL.welfareModules() {
    modules(WelfareDomainModule, WelfareDataModule)
    module {
        factory { WelfareViewModel() }
        factory { WelfareHubViewModel() }
        factory { InviteViewModel() }
    }
}
