/*
 * Registers the auth domain and data modules and the binding-email UI module with the boot DSL in
 * one modules call.
 */
package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.auth.di.AuthDataModule
import com.yy.myuko.shared.domain.auth.di.AuthDomainModule
import com.yy.myuko.shared.presentation.screen.bindingemail.di.bindingEmailUiModule

/**
 * 账号 DI module 列表(auth 业务域):domain、data 与绑定邮箱的界面 module。
 */
public fun KoinBootDSL.authModules() {
    modules(AuthDomainModule, AuthDataModule, bindingEmailUiModule)
}
