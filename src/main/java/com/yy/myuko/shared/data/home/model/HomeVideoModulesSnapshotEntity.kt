/*
 * Room entity recording each category's cached module count and update time.
 */
package com.yy.myuko.shared.data.home.model

import androidx.room.Entity

/**
 * Keying on categoryId alone allows one row per category.
 */
@Entity(tableName = "home_video_modules_snapshot", primaryKeys = ["categoryId"])
data class HomeVideoModulesSnapshotEntity(
    val categoryId: String,
    val moduleCount: Int,
    val updatedAt: Long,
)
