/*
 * Room entity caching one home video module's layout and display flags under a category, so the
 * same module can be stored separately for each category it appears in.
 */
package com.yy.myuko.shared.data.home.model

import androidx.room.Entity

/**
 * The composite key allows at most one row for each categoryId and moduleId pair.
 */
@Entity(tableName = "home_video_module", primaryKeys = ["categoryId", "moduleId"])
data class HomeVideoModuleEntity(
    val categoryId: String,
    val moduleId: String,
    val position: Int,
    val name: String,
    val source: String,
    val cover: String,
    val layout: String,
    val displayCount: Int,
    val displayRows: Int,
    val returnLimit: Int,
    val builtin: Boolean,
    val displayTitle: Boolean,
    val displayEpisode: Boolean,
    val displayBadge: Boolean,
    val displayRank: Boolean,
    val boardTabsJson: String,
    val videoCount: Int,
)
