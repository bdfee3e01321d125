package com.yy.myuko.shared.data.playhistory.local

import androidx.room.Dao

/**
 * Room DAO of AppDatabase's play_history tables; nothing queries them through it.
 */
@Dao
interface PlayHistoryDao
