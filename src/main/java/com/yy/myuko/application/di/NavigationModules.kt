/*
 * Registers one AuthNavGuard, built from AuthRepository and LoginOverlay, and exposes it as both
 * AuthNavGuard and NavGuard.
 */
package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.core.ui.navigation.NavGuard
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.login.LoginOverlay
import com.yy.myuko.shared.presentation.navigation.AuthNavGuard
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * 导航守卫层 koin module:单例 [AuthNavGuard],同时以 [NavGuard] 类型导出。
 */
private val NavigationModule: Module = module {
    // Because of bind, resolving NavGuard yields this same singleton, not a second guard.
    single<AuthNavGuard> {
        AuthNavGuard(
            get<AuthRepository>(),
            get<LoginOverlay>(),
        )
    }.bind<NavGuard>()
}

public val navigationModules: KoinBootDSL.() -> Unit = { modules(NavigationModule) }
