package com.yy.myuko.shared.data.core

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the AppEntity table: the id is always given by the caller.
 */
@Entity
data class AppEntity(
    @PrimaryKey val id: Long,
)
