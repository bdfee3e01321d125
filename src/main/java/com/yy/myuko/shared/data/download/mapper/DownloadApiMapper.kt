package com.yy.myuko.shared.data.download.mapper

import com.yy.myuko.shared.data.download.model.CacheListApiData
import com.yy.myuko.shared.data.download.model.DownloadEpisodeApiItem
import com.yy.myuko.shared.data.download.model.DownloadEpisodesApiData
import com.yy.myuko.shared.data.download.model.DownloadQuotaApiData
import com.yy.myuko.shared.data.download.model.DownloadResolveApiData
import com.yy.myuko.shared.data.download.model.DownloadedShowApiItem
import com.yy.myuko.shared.domain.download.model.CacheListData
import com.yy.myuko.shared.domain.download.model.CachingSummary
import com.yy.myuko.shared.domain.download.model.DownloadEpisode
import com.yy.myuko.shared.domain.download.model.DownloadEpisodesResult
import com.yy.myuko.shared.domain.download.model.DownloadQuota
import com.yy.myuko.shared.domain.download.model.DownloadResolveResult
import com.yy.myuko.shared.domain.download.model.DownloadedShow

/**
 * An empty episodes list gives an empty list in the result, and videoTitle passes through
 * unchanged.
 */
fun DownloadEpisodesApiData.toDomain(): DownloadEpisodesResult {
    return DownloadEpisodesResult(
        videoTitle = videoTitle,
        episodes = episodes.map { it.toDomain() }
    )
}

fun DownloadEpisodeApiItem.toDomain(): DownloadEpisode {
    return DownloadEpisode(
        id = id,
        name = name,
        episodeNumber = episodeNumber,
        fileSize = fileSize,
        duration = duration,
        isVip = isVip
    )
}

/**
 * estimatedSize is the server's estimate rather than a measured value.
 */
fun DownloadResolveApiData.toDomain(): DownloadResolveResult {
    return DownloadResolveResult(
        downloadUrl = downloadUrl,
        estimatedSize = estimatedSize,
        headers = headers
    )
}

fun DownloadQuotaApiData.toDomain(): DownloadQuota {
    // The arguments are positional, so they must stay in the same order as DownloadQuota's
    // constructor parameters; if two fields share a type, swapping them would still compile and
    // quietly mix up the values.
    return DownloadQuota(
        dailyLimit,
        usedToday,
        remainToday,
        isVip,
        vipUnlimited
    )
}

fun CacheListApiData.toDomain(): CacheListData {
    // The nested summary is copied field by field here rather than through a mapper of its own,
    // and its arguments are positional too.
    return CacheListData(
        cachingSummary = CachingSummary(
            cachingSummary.activeCount,
            cachingSummary.waitingCount,
            cachingSummary.totalProgress
        ),
        downloadedShows = downloadedShows.map { it.toDomain() }
    )
}

fun DownloadedShowApiItem.toDomain(): DownloadedShow {
    return DownloadedShow(
        videoId = videoId,
        videoTitle = videoTitle,
        coverUrl = coverUrl,
        episodeCount = episodeCount,
        totalSize = totalSize
    )
}
