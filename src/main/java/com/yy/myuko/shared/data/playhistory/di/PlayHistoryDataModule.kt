package com.yy.myuko.shared.data.playhistory.di

import androidx.room.RoomDatabase
import com.yy.myuko.component.koin.configuration.KoinBootQualifiers
import com.yy.myuko.component.room.roomDatabaseScope
import com.yy.myuko.shared.data.core.AppDatabase
import com.yy.myuko.shared.data.playhistory.local.PlayHistoryDao
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val PlayHistoryDataModule: Module = module {
    // PlayHistoryDao 取自 Room 数据库作用域里的 AppDatabase (as AuthDataModule takes AuthInfoDao)
    single<PlayHistoryDao> {
        val databaseScope = getKoin().getOrCreateScope(
            AppDatabase::class.qualifiedName.toString(),
            KoinBootQualifiers.roomDatabaseScope,
        )
        (databaseScope.get<RoomDatabase> { parametersOf() } as AppDatabase).playHistoryDao
    }
}
