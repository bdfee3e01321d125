/*
 * Describes one home-page video module, combining source, cover and layout enum values with
 * display limits, board tabs and its videos.
 */
package com.yy.myuko.shared.domain.home.model

data class VideoModule(
    val id: String,
    val name: String,
    val source: VideoModuleSource,
    val cover: VideoModuleCover,
    val layout: VideoModuleLayout,
    val displayCount: Int,
    val displayRows: Int,
    val returnLimit: Int,
    val builtin: Boolean,
    val displayFields: VideoModuleDisplayFields,
    val boardTabs: List<String>,
    val videos: List<HomeVideo>,
)
