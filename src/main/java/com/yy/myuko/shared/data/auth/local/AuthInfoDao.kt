package com.yy.myuko.shared.data.auth.local

import androidx.room.Dao

/**
 * Room DAO of auth_info; its generated implementation declares no queries.
 */
@Dao
interface AuthInfoDao
