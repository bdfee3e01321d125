package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.splash.di.SplashDataModule

/**
 * 开屏 DI module 列表(splash 业务域):登记 domain 与 data 两个 module。
 */
public val splashModules: KoinBootDSL.() -> Unit = { modules(SplashDataModule) }
