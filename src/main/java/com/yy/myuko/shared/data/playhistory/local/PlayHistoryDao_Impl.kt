package com.yy.myuko.shared.data.playhistory.local

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/**
 * Room implementation of PlayHistoryDao, in the form room-compiler gives a DAO without queries.
 */
@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "unused")
public class PlayHistoryDao_Impl(
  private val __db: RoomDatabase,
) : PlayHistoryDao {
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
