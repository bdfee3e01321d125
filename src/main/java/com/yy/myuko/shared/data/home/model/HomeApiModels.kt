/*
 * Decodes the data blocks of the home endpoints: module lists, each with its films, and one page
 * of recommended films. Only ids and names lack defaults, so a film, tag or module missing them
 * fails to decode. Other missing keys fall back to empty or zero values. HomeRepositoryImpl maps
 * these types into domain models.
 */
package com.yy.myuko.shared.data.home.model

import com.yy.myuko.business.base.data.PageInfoApi
import kotlinx.serialization.Serializable

/** A film as the home endpoints list it. */
@Serializable
data class HomeVideoApiItem(
    val id: String,
    val title: String = "",
    val subTitle: String = "",
    val coverUrl: String = "",
    val posterUrl: String = "",
    val totalEpisodes: Int = 0,
    val currentEpisodes: Int = 0,
    val isFinished: Boolean = false,
    val updateSchedule: String = "",
    val customText: String = "",
    val playCount: Int = 0,
    val score: Double = 0.0,
    val tags: String = "",
    val badgeTag: HomeVideoTagApi? = null,
)

/**
 * The optional badge of a film; id and name are required, and levelId defaults to empty.
 */
@Serializable
data class HomeVideoTagApi(
    val id: String,
    val name: String,
    val levelId: String = "",
)

/** One module of `home/video-modules`. */
@Serializable
data class VideoModuleApiItem(
    val id: String,
    val name: String,
    val source: String = "",
    val cover: String = "",
    val layout: String = "",
    val displayCount: Int = 0,
    val displayRows: Int = 0,
    val returnLimit: Int = 0,
    val builtin: Boolean = false,
    val displayFields: VideoModuleDisplayFieldsApi = VideoModuleDisplayFieldsApi(),
    val boardTabs: List<String> = emptyList(),
    val videos: List<HomeVideoApiItem> = emptyList(),
)

/**
 * modules is an empty list when the key is absent.
 */
@Serializable
data class VideoModulesApiData(
    val modules: List<VideoModuleApiItem> = emptyList(),
)

/** Films of `home/guess-you-like` and `home/recommend`, one page. */
@Serializable
data class GuessYouLikeApiData(
    val videos: List<HomeVideoApiItem> = emptyList(),
    val pageinfo: PageInfoApi = PageInfoApi(),
)
