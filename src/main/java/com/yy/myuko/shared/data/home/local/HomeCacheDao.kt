package com.yy.myuko.shared.data.home.local

import androidx.room.Dao

/**
 * Room DAO of the media library's home cache table (home_video_modules_snapshot); nothing queries
 * it through this DAO yet.
 */
@Dao
interface HomeCacheDao
