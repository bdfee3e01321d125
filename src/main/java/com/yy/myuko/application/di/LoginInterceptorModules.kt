/*
 * Registers one LoginOverlay singleton, also resolvable as OverlayProvider, so both lookups return
 * the same instance.
 */
package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.core.ui.foundation.overlay.OverlayProvider
import com.yy.myuko.shared.domain.login.LoginOverlay
import org.koin.dsl.bind

/**
 * 登录拦截 DI module 列表:需要登录时弹出的登录提示浮层(也作为 OverlayProvider 挂到应用浮层宿主)。
 */
public fun KoinBootDSL.loginInterceptorModules() {
    module {
        single { LoginOverlay() } bind OverlayProvider::class
    }
}
