/*
 * Room-generated implementation of AuthInfoDao that holds the database and an insert adapter for
 * AuthInfoEntity rows, while declaring no query methods of its own.
 */
package com.yy.myuko.shared.data.auth.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase

import com.yy.myuko.shared.data.auth.model.AuthInfoEntity

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "LocalVariableName", "RedundantWith")
public class AuthInfoDao_Impl(
  private val __db: RoomDatabase,
) : AuthInfoDao {
  private val __insertAdapterOfAuthInfoEntity: EntityInsertAdapter<AuthInfoEntity> =
      AuthInfoEntityInsertAdapter()

  public companion object {
    // Returns an empty list, as this DAO needs no type converter classes.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
