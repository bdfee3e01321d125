/*
 * Room's implementation of HomeCacheDao. It only keeps the database, since the DAO declares no
 * queries, and it needs no type converters.
 */
package com.yy.myuko.shared.data.home.local

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class HomeCacheDao_Impl(
  __db: RoomDatabase,
) : HomeCacheDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
