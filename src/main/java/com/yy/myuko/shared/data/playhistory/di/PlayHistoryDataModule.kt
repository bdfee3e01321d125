/*
 * Wires up play history: the local repository on the AppDatabase from the Room database scope, the
 * cloud API, and a use case that merges both into paged history. The repository and the use case
 * read the same login state from AuthRepository.
 */
package com.yy.myuko.shared.data.playhistory.di

import androidx.room.RoomDatabase
import com.yy.myuko.component.koin.configuration.KoinBootQualifiers
import com.yy.myuko.component.room.roomDatabaseScope
import com.yy.myuko.shared.data.core.AppDatabase
import com.yy.myuko.shared.data.playhistory.PlayHistoryRepositoryImpl
import com.yy.myuko.shared.data.playhistory.local.PlayHistoryDao
import com.yy.myuko.shared.data.playhistory.remote.PlayHistoryApi
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.playhistory.PlayHistoryRepository
import com.yy.myuko.shared.domain.playhistory.error.toPlayHistoryLoadError
import com.yy.myuko.shared.domain.playhistory.usecase.GetMergedPlayHistoryPageUseCase
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

private fun Scope.appDatabase(): AppDatabase {
    // Gets or creates the scope named after AppDatabase under the Room qualifier, so every call
    // reaches the same scope.
    val databaseScope = getKoin().getOrCreateScope(
        AppDatabase::class.qualifiedName.toString(),
        KoinBootQualifiers.roomDatabaseScope,
    )
    // Throws ClassCastException if the scope's RoomDatabase is not an AppDatabase.
    return databaseScope.get<RoomDatabase> { parametersOf() } as AppDatabase
}

val PlayHistoryDataModule: Module = module {
    // PlayHistoryDao 取自 Room 数据库作用域里的 AppDatabase (as AuthDataModule takes AuthInfoDao)
    single<PlayHistoryDao> { appDatabase().playHistoryDao }
    single { PlayHistoryRepositoryImpl(appDatabase(), get<AuthRepository>().loginState) } bind PlayHistoryRepository::class
    single { PlayHistoryApi(get()) }
    single {
        // Resolves the same instance declared above, because Koin registers it under its own class
        // as well as under the bound interface.
        val repository = get<PlayHistoryRepositoryImpl>()
        val api = get<PlayHistoryApi>()
        GetMergedPlayHistoryPageUseCase(
            observeLocal = repository::observeRecent,
            cloudPage = { size -> api.firstPage(size).mapLeft { it.toPlayHistoryLoadError() } },
            loginState = get<AuthRepository>().loginState,
        )
    }
}
