package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL

/**
 * 设置 DI module 列表(setting 业务域):只登记 data module。
 */
public val settingModules: KoinBootDSL.() -> Unit = { }
