package com.yy.myuko.business.skins.di

import com.yy.myuko.business.skins.api.SkinsManager
import com.yy.myuko.business.skins.cache.SkinsImageLoaderFactory
import com.yy.myuko.business.skins.data.api.SkinsApi
import com.yy.myuko.business.skins.data.local.DefaultSkinSource
import org.koin.dsl.module

/**
 * 皮肤模块：接口、本地选择、管理器与皮肤图片加载器。The skins API base URL is the Koin property
 * skins.baseUrl ("" when unset; the API serves its own sample data).
 */
val skinsModule = module {
    single { SkinsApi(get(), getKoin().getProperty("skins.baseUrl", "")) }
    single { DefaultSkinSource(get()) }
    single { SkinsManager(get(), get()) }
    single { SkinsImageLoaderFactory(get(), get(), get()) }
}
