/*
 * Turns a CalendarVideoDataResult into calendar screen data. toUiModelMap builds a date-keyed map
 * of FilmUiModel lists, toUiChannels keeps only the channels those films use, and toUiChannelOrder
 * gives the full cleaned channel list. toUiModelMap and toUiChannelOrder clean channels with the
 * same filter chain, so a film's channelIndex equals its channel's position in toUiChannelOrder's
 * list. toUiChannels reads the map that toUiModelMap returns, so that map is built first.
 */
package com.yy.myuko.shared.presentation.screen.calendar.mapper

import com.yy.myuko.shared.domain.calendar.model.CalendarVideoDataResult
import com.yy.myuko.shared.presentation.screen.calendar.CalendarChannelUiModel
import com.yy.myuko.shared.presentation.screen.calendar.FilmUiModel

/**
 * 将全局数据转换为日期到影片列表的映射
 */
fun CalendarVideoDataResult.toUiModelMap(
    favoriteIds: Map<String, String>,
    isAuthenticated: Boolean
): Map<String, List<FilmUiModel>> {
    // 先按 updateTime 正序排序（最新时间靠后）
    val sortedVideoDataList = videos.sortedBy { it.updateTime }
    // 频道 id -> (频道名, 频道序号)
    val channelMap = channels.orEmpty()
        .asSequence()
        .filter { it.id.isNotBlank() && it.name.isNotBlank() }
        .filterNot { it.id.equals("all", ignoreCase = true) }
        .distinctBy { it.id }
        .mapIndexed { idx, c -> c.id to (c.name to idx) }
        .toMap()

    // Each entry's date becomes a key; if two entries share a date, put keeps the one later in
    // updateTime order and drops the earlier list.
    return buildMap {
        sortedVideoDataList.forEach { (date, videoList) ->
            // 对应date下的影片列表
            val filmList: MutableList<FilmUiModel> = mutableListOf()
            videoList.forEach { videoData ->
                val (channelName, channelIndex) = channelMap[videoData.channelId] ?: (null to null)
                filmList.add(
                    FilmUiModel(
                        vodId = videoData.id,
                        name = videoData.name,
                        date = date,
                        coverUrl = videoData.coverUrl,
                        episodeNum = videoData.episodeNum,
                        updateDesc = videoData.updateDesc,
                        channelId = videoData.channelId,
                        categoryName = videoData.categoryName,
                        typeItemNames = videoData.typeItemNames,
                        quality = videoData.quality,
                        isVip = videoData.isVip,
                        isFavorite = isAuthenticated && videoData.isFavorite,
                        favoriteFolderId = if (isAuthenticated) {
                            // Signed in, the folder id is looked up by video id and is empty if
                            // absent; signed out, the favourite and subscription flags are forced
                            // false.
                            favoriteIds[videoData.id].orEmpty()
                        } else {
                            ""
                        },
                        isSubscribed = isAuthenticated && videoData.isSubscribed,
                        subTitle = videoData.subTitle,
                        description = videoData.description,
                        year = videoData.year,
                        area = videoData.area,
                        channelName = channelName ?: "",
                        channelIndex = channelIndex
                    )
                )
            }
            // A date whose video list is empty gets no key.
            if (filmList.isNotEmpty()) put(date, filmList)
        }
    }
}

fun CalendarVideoDataResult.toUiChannels(
    filmMap: Map<String, List<FilmUiModel>>
): List<CalendarChannelUiModel> {
    // Blank channel ids on films are skipped.
    val usedChannelIds = filmMap.values
        .asSequence()
        .flatten()
        .map { it.channelId }
        .filter { it.isNotBlank() }
        .toSet()

    // Filtering the ordered list keeps the source channel order and drops unused channels; for
    // example, channels A, B, C with films only in C and A give A, C.
    return toUiChannelOrder()
        .asSequence()
        .filter { it.id in usedChannelIds }
        .toList()
}

fun CalendarVideoDataResult.toUiChannelOrder(): List<CalendarChannelUiModel> {
    // Drops blank ids or names and the id "all" in any case, and keeps only the first of duplicate
    // ids.
    return channels.orEmpty()
        .asSequence()
        .filter { it.id.isNotBlank() && it.name.isNotBlank() }
        .filterNot { it.id.equals("all", ignoreCase = true) }
        .distinctBy { it.id }
        .map {
            CalendarChannelUiModel(
                id = it.id,
                name = it.name
            )
        }
        .toList()
}
