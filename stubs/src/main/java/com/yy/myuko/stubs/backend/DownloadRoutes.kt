/*
 * Stands in for the backend's download endpoints: the episodes of a source, today's download quota
 * (a free account gets FREE_DAILY_DOWNLOADS a day, a VIP its level's dailyDownloadLimit, no limit for the rest of
 * a day whose download-unlock ad was watched), the account's cache list and the quota check that every
 * download/resolve passes.
 */
package com.yy.myuko.stubs.backend

import io.ktor.server.routing.Route
import java.util.WeakHashMap

internal const val FREE_DAILY_DOWNLOADS = 3

/** Per account: the day counted and the episodes resolved for download that day and before. */
private class DownloadBook {
    var day = Long.MIN_VALUE
    var usedToday = 0
    var unlockedDay = Long.MIN_VALUE
    val downloaded = linkedSetOf<Pair<String, Int>>()
}

private val books = WeakHashMap<BackendState, MutableMap<String, DownloadBook>>()

private fun BackendState.book(user: User): DownloadBook =
    books.getOrPut(this) { mutableMapOf() }.getOrPut(user.id) { DownloadBook() }.also {
        if (it.day != today) { it.day = today; it.usedToday = 0 }
    }

/** Downloads without a daily limit for the rest of today (the rewarded ad of watch_ad_unlock_download). */
internal fun BackendState.unlockDownloads(user: User) { book(user).unlockedDay = today }

private fun BackendState.unlocked(user: User) = book(user).unlockedDay == today

private fun BackendState.dailyLimit(user: User): Int =
    seed.list("vipLevels").firstOrNull { it.s("levelId") == user.vipLevelId && user.isVip(clock()) }?.i("dailyDownloadLimit")
        ?: FREE_DAILY_DOWNLOADS

internal fun Req.quota(user: User): Map<String, Any?> {
    val book = state.book(user)
    val limit = state.dailyLimit(user)
    return mapOf("dailyLimit" to limit, "usedToday" to book.usedToday, "remainToday" to (limit - book.usedToday).coerceAtLeast(0),
        "isVip" to user.isVip(state.clock()), "vipUnlimited" to state.unlocked(user))
}

/** Counts one download of [episodeNum] against today's quota; refused (4210) once the quota is used up. */
internal fun Req.chargeDownload(user: User, videoId: String, episodeNum: Int) {
    val book = state.book(user)
    if (book.usedToday >= state.dailyLimit(user) && !state.unlocked(user)) throw ApiError(4210, "今日下载次数已用完")
    book.usedToday++
    book.downloaded.add(videoId to episodeNum)
}

internal fun Route.downloadRoutes(state: BackendState) {
    api("download/episodes") {
        val f = state.film(need("videoId"))
        val code = str("code")?.takeIf { it.isNotEmpty() } ?: state.players(f).first().s("playerCode")
        if (state.players(f).none { it.s("playerCode") == code }) throw ApiError(404, "线路不存在")
        mapOf("videoTitle" to f.s("title"), "episodes" to (1..f.i("episodes")).map {
            mapOf("id" to it, "name" to "第${it}集", "episodeNumber" to it, "fileSize" to 0, "duration" to 2000, "isVip" to (f.s("billing") == "vip"))
        })
    }
    api("download/quota") { quota(user()) }
    api("download/cache-list") {
        val shows = state.book(user()).downloaded.groupBy { it.first }.map { (id, episodes) ->
            val f = state.film(id)
            mapOf("videoId" to id.toLong(), "videoTitle" to f.s("title"), "coverUrl" to "$origin/media/img/cover-$id.png",
                "episodeCount" to episodes.size, "totalSize" to 0)
        }
        mapOf("cachingSummary" to mapOf("activeCount" to 0, "waitingCount" to 0, "totalProgress" to 0), "downloadedShows" to shows)
    }
}
