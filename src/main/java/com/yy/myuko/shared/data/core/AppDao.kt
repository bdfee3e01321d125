package com.yy.myuko.shared.data.core

import androidx.room.Dao
import androidx.room.Insert

/**
 * Room DAO of AppEntity.
 */
@Dao
interface AppDao {
    /** Returns the row id; a duplicate id fails. */
    @Insert
    suspend fun insert(entity: AppEntity): Long
}
