package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.app.di.AppDataModule

/**
 * 应用级 DI module 列表(app 业务域):应用设置。
 */
public fun KoinBootDSL.appModules() {
    modules(AppDataModule)
}
