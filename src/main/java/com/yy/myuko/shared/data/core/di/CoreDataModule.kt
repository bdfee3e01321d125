package com.yy.myuko.shared.data.core.di

import androidx.room.migration.Migration
import com.yy.myuko.component.room.roomMigrationsQualifier
import com.yy.myuko.shared.data.core.AppDatabase
import com.yy.myuko.shared.data.core.MIGRATION_1_2
import com.yy.myuko.shared.data.core.MIGRATION_3_4
import org.koin.core.module.Module
import org.koin.dsl.module

val CoreDataModule: Module = module {
    // Room migrations are kept in the list in the order they are declared here, and the single
    // below exposes them.
    val migrations = arrayOf(
        MIGRATION_1_2,
        MIGRATION_3_4,
    )
    // Expose room migrations as a List<Migration> keyed by the migration
    // qualifier of AppDatabase.
    single<List<Migration>>(roomMigrationsQualifier(AppDatabase::class)) {
        migrations.toList()
    }
}
