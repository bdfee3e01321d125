/*
 * Registers the danmaku data layer in Koin as a single DanmakuApi and a single
 * DanmakuRepositoryImpl, and the repository is also exposed as DanmakuRepository.
 */
package com.yy.myuko.shared.data.danmaku.di

import com.yy.myuko.component.datastore.DataStoreFactory
import com.yy.myuko.component.datastore.jsonDataStoreSerializer
import com.yy.myuko.shared.data.danmaku.DanmakuRepositoryImpl
import com.yy.myuko.shared.data.danmaku.api.DanmakuApi
import com.yy.myuko.shared.data.danmaku.model.DanmakuPreferences
import com.yy.myuko.shared.domain.danmaku.DanmakuRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val DanmakuDataModule: Module = module {
    single { DanmakuApi(get()) }
    // The preferences store is a JSON file named after DanmakuPreferences' qualified class name
    // plus "_preferences.json", with DanmakuPreferences() given to the serializer as its default.
    // It gets its own IO scope, whose SupervisorJob keeps one failed child from cancelling the
    // others.
    single {
        DanmakuRepositoryImpl(
            get(),
            get<DataStoreFactory>().create(
                fileName = DanmakuPreferences::class.qualifiedName + "_preferences.json",
                serializer = jsonDataStoreSerializer(DanmakuPreferences(), DanmakuPreferences.serializer()),
                scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            ),
            get(),
            get(),
        )
    }.bind<DanmakuRepository>()
}
