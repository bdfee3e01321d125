/*
 * Extension functions that turn favorite API payloads into domain models; the list mapper runs
 * each item through the item mapper and copies the page totals into PageInfo.
 */
package com.yy.myuko.shared.data.favorite.mapper

import com.yy.myuko.business.base.domain.PageInfo
import com.yy.myuko.shared.data.favorite.model.FavoriteItemApiData
import com.yy.myuko.shared.data.favorite.model.FavoriteListApiData
import com.yy.myuko.shared.domain.favorite.model.FavoriteItem
import com.yy.myuko.shared.domain.favorite.model.FavoriteListResult

fun FavoriteListApiData.toDomain(): FavoriteListResult =
  FavoriteListResult(
    items = userFavorites.map { it.toDomain() },
    pageInfo = PageInfo(pageinfo.total, pageinfo.pages),
  )

/**
 * Fields are copied one to one except isOnline and isFinished, which arrive as integers and become
 * true only for 1, so 0 or 2 both give false.
 */
fun FavoriteItemApiData.toDomain(): FavoriteItem =
  FavoriteItem(
    id = id,
    targetId = targetId,
    targetType = targetType,
    videoName = videoName,
    coverUrl = coverUrl,
    watchProgress = watchProgress,
    typeItemName = typeItemName,
    isOnline = isOnline == 1,
    createdAt = createdAt,
    updateSchedule = updateSchedule,
    customText = customText,
    isFinished = isFinished == 1,
    totalEpisodes = totalEpisodes,
    currentEpisodes = currentEpisodes,
  )
