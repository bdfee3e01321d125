/*
 * Room entity caching one video within a home module, with its poster, play count, tags and
 * optional badge fields.
 */
package com.yy.myuko.shared.data.home.model

import androidx.room.Entity

/**
 * Position is part of the key, so each slot holds one row, while the same videoId may fill several
 * slots.
 */
@Entity(tableName = "home_video_module_video", primaryKeys = ["categoryId", "moduleId", "position"])
data class HomeVideoModuleVideoEntity(
    val categoryId: String,
    val moduleId: String,
    val position: Int,
    val videoId: Long,
    val posterUrl: String,
    val playCount: Int,
    val tags: String,
    val badgeTagId: String?,
    val badgeTagName: String?,
    val badgeLevelId: String?,
)
