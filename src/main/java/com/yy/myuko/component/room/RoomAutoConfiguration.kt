package com.yy.myuko.component.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.yy.myuko.component.koin.configuration.KoinAutoConfiguration
import com.yy.myuko.component.koin.configuration.KoinBootQualifiers
import com.yy.myuko.component.koin.configuration.koinAutoConfiguration
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier._q
import kotlin.reflect.KClass

/**
 * The scope kind each Room database lives in; a scope's id is the database class's qualified
 * name, so every lookup of one database shares one instance.
 */
val KoinBootQualifiers.roomDatabaseScope: Qualifier get() = _q("RoomDatabaseScope")

/**
 * The qualifier of the List<Migration> a module binds for [database].
 */
fun roomMigrationsQualifier(database: KClass<out RoomDatabase>): Qualifier =
    _q("RoomMigrations:${database.qualifiedName}")

/**
 * Binds, in [roomDatabaseScope], the RoomDatabase of the class given as parameter or, with none,
 * of the class the scope id names. The file is "<SimpleName>.db" in the app's database directory,
 * with the migrations bound under [roomMigrationsQualifier].
 */
val RoomAutoConfiguration: KoinAutoConfiguration = koinAutoConfiguration {
    module {
        scope(KoinBootQualifiers.roomDatabaseScope) {
            scoped<RoomDatabase> { parameters ->
                @Suppress("UNCHECKED_CAST")
                val databaseClass = parameters.getOrNull<KClass<*>>() as KClass<out RoomDatabase>?
                    ?: Class.forName(id).asSubclass(RoomDatabase::class.java).kotlin
                val migrations = getOrNull<List<Migration>>(roomMigrationsQualifier(databaseClass)).orEmpty()
                Room.databaseBuilder(get<Context>(), databaseClass.java, "${databaseClass.simpleName}.db")
                    .addMigrations(*migrations.toTypedArray())
                    .build()
            }
        }
    }
}
