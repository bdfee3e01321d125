package com.yy.myuko.shared.data.auth.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of auth_info. An id of 0 lets the database assign one.
 */
@Entity(tableName = "auth_info")
data class AuthInfoEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val email: String,
    val nickname: String,
    val password: String,
)
