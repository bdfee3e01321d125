/*
 * Implements AppDao by inserting AppEntity rows through a Room insert adapter, bound once in init
 * and reused for every insert.
 */
package com.yy.myuko.shared.data.core

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

public class AppDao_Impl(
  __db: RoomDatabase,
) : AppDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAppEntity: EntityInsertAdapter<AppEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfAppEntity = object : EntityInsertAdapter<AppEntity>() {
      // ABORT means inserting an id that already exists fails the statement instead of replacing
      // the row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `AppEntity` (`id`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: AppEntity) {
        statement.bindLong(1, entity.id)
      }
    }
  }

  /**
   * Runs as a write (read-only false) inside a transaction; because id is an INTEGER PRIMARY KEY
   * and so aliases the rowid, the returned Long equals entity.id, for example 7 for an entity with
   * id 7.
   */
  public override suspend fun insert(entity: AppEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAppEntity.insertAndReturnId(_connection, entity)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
