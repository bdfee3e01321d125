/*
 * Stands in for the backend's catalogue endpoints: home channels and modules, recommendations,
 * banners, notices, splash, categories with filters and sorting, search, release calendar and the
 * video detail with its lines and episodes, all worked out from the seed catalogue.
 */
package com.yy.myuko.stubs.backend

import io.ktor.server.routing.Route
import kotlinx.serialization.json.JsonObject
import java.time.LocalDate

private val SORTS = listOf("comprehensive" to "综合", "newest" to "最新", "hottest" to "最热", "top_rated" to "好评", "most_discussed" to "热议")

private fun BackendState.sorted(films: List<JsonObject>, sort: String): List<JsonObject> = when (sort) {
    "newest" -> films.sortedByDescending { it.s("createdAt").toLong() }
    "hottest" -> films.sortedByDescending { it.i("playCount") }
    "top_rated" -> films.sortedByDescending { it.s("score").toDouble() }
    "most_discussed" -> films.sortedByDescending { f -> comments.count { it["videoId"] == f.s("id") } }
    else -> films.sortedByDescending { it.s("score").toDouble() * kotlin.math.ln(it.i("playCount") + 1.0) }
}

internal fun Route.catalogueRoutes(state: BackendState) {
    fun Req.videos(list: List<JsonObject>) = page(list.map { state.video(it, origin) }).let { mapOf("videos" to it.items, "pageinfo" to it.pageinfo) }

    api("home/channels") { mapOf("channels" to state.seed["categories"]) }
    api("home/video-modules") {
        // "99" is the app's fixed 推荐 channel: films of every channel.
        val category = str("categoryId").orEmpty().takeIf { it != "99" }.orEmpty()
        val films = state.films.filter { category.isEmpty() || it.s("categoryId") == category }
        mapOf("modules" to state.seed.list("modules").map { m ->
            m + mapOf(
                "displayFields" to mapOf("title" to true, "ep" to true, "badge" to true, "rank" to (m.s("source") == "hot")),
                "returnLimit" to m.i("displayCount"), "builtin" to true, "boardTabs" to emptyList<String>(),
                "videos" to state.sorted(films, if (m.s("source") == "hot") "hottest" else "newest").take(m.i("displayCount")).map { state.video(it, origin) },
            ).mapValues { toJson(it.value) }
        })
    }
    api("home/recommend") {
        val category = str("categoryId").orEmpty()
        val tags = strings("tags").toSet()
        val films = state.films.filter { f ->
            (category.isEmpty() || f.s("categoryId") == category) && (tags.isEmpty() || f.s("tags").split(',').any { it in tags })
        }
        videos(state.sorted(films, "hottest"))
    }
    api("home/guess-you-like") {
        val seen = userOrNull?.let { state.history[it.id]?.keys }.orEmpty()
        val liked = seen.mapNotNull { id -> state.films.firstOrNull { it.s("id") == id }?.s("categoryId") }.toSet()
        videos(state.sorted(state.films.filter { it.s("id") !in seen }, "hottest").sortedByDescending { it.s("categoryId") in liked })
    }
    api("banner/list") {
        val category = str("categoryId").orEmpty()
        val now = state.clock()
        mapOf("success" to true, "message" to "", "banners" to state.seed.list("banners")
            .filter { category.isEmpty() || it.s("categoryId").isEmpty() || it.s("categoryId") == category }
            .filter { str("position") == null || it.s("position") == str("position") }
            .map { b ->
                b + mapOf("imageUrl" to "$origin/media/img/banner-${b.s("id")}.png", "status" to 1, "startTime" to 0, "endTime" to now + 86_400_000L,
                    "createdAt" to 0, "updatedAt" to 0).mapValues { toJson(it.value) }
            })
    }
    api("notice/list") {
        val read = userOrNull?.let { state.votes["notice-read:${it.id}"] }.orEmpty()
        val notices = state.seed.list("notices").sortedByDescending { it.s("effectiveTime").toLong() }
            .map { n -> n + mapOf("isRead" to toJson(if (n.s("id") in read) 1 else 0)) }
        val p = page(notices, size = 10)
        mapOf("success" to true, "message" to "", "notices" to p.items, "pageinfo" to p.pageinfo)
    }
    api("notice/read") {
        state.votes.getOrPut("notice-read:${user().id}") { mutableSetOf() }.add(need("id"))
        mapOf("success" to true)
    }
    api("splash/list") {
        mapOf("success" to true, "message" to "", "splashList" to state.seed.list("splash")
            .filter { str("platform") == null || it.s("platform") == str("platform") }
            .map { it + mapOf("imageUrl" to toJson("$origin/media/img/splash-${it.s("id")}.png")) })
    }
    api("category/types") {
        val parent = str("parentId") ?: str("parentCode")
        val types = if (parent.isNullOrEmpty() || parent == "0") state.seed.list("categories") else emptyList()
        val p = page(types, size = 100)
        mapOf("success" to true, "message" to "", "types" to p.items.map { (it as JsonObject) + mapOf("typeId" to it["id"]!!, "parentId" to toJson("0")) },
            "pageinfo" to p.pageinfo)
    }
    api("category/filters") {
        mapOf(
            "dimensions" to state.seed.list("dimensions").map { d ->
                mapOf("dimensionCode" to d.s("dimensionCode"), "name" to d.s("name"),
                    "options" to d["options"]!!.strings().map { mapOf("optionId" to it, "label" to it) })
            },
            "sortOptions" to SORTS.mapIndexed { i, (key, label) -> mapOf("key" to key, "label" to label, "order" to i) },
        )
    }
    api("category/videos") {
        val category = str("categoryId").orEmpty()
        val filters = (body["filters"] as? kotlinx.serialization.json.JsonArray).orEmpty().map { it as JsonObject }
        val billing = str("billing").orEmpty()
        val films = state.films.filter { f ->
            (category.isEmpty() || f.s("categoryId") == category) && (billing.isEmpty() || f.s("billing") == billing) &&
                filters.all { f.s(it.s("dimensionCode")) == it.s("optionId") }
        }
        videos(state.sorted(films, str("sort").orEmpty()))
    }
    api("search/videos") {
        val words = need("keyword").lowercase().split(' ').filter { it.isNotBlank() }
        userOrNull?.let { state.votes.getOrPut("search:${it.id}") { linkedSetOf() }.add(need("keyword")) }
        videos(state.films.filter { f ->
            val text = listOf("title", "subTitle", "actors", "director", "tags").joinToString(" ") { f.s(it) }.lowercase()
            words.all { it in text }
        })
    }
    api("search/hot") { mapOf("keywords" to state.seed["hotSearch"]) }
    api("search/suggest") {
        val word = need("keyword").lowercase()
        mapOf("suggestions" to state.films.map { it.s("title") }.filter { word in it.lowercase() })
    }
    api("video/detail") {
        val f = state.film(need("videoId"))
        val user = userOrNull
        val fav = user?.let { u -> state.favourites.firstOrNull { it["userId"] == u.id && it["targetId"] == f.s("id") } }
        state.video(f, origin) + mapOf(
            "players" to state.players(f).map { mapOf("playerCode" to it.s("playerCode"), "playerName" to it.s("playerName")) },
            "isFavorite" to (fav != null), "favoriteId" to fav?.get("id"),
            "isSubscribed" to (user != null && state.subscriptions[user.id].orEmpty().contains(f.s("id"))),
            "commentCount" to state.comments.count { it["videoId"] == f.s("id") && it["isDeleted"] == false },
        )
    }
    api("video/players") {
        mapOf("players" to state.players(state.film(need("videoId"))).map { mapOf("playerCode" to it.s("playerCode"), "playerName" to it.s("playerName")) })
    }
    api("video/episodes") {
        val f = state.film(need("videoId"))
        val code = str("playerCode") ?: str("code") ?: state.players(f).first().s("playerCode")
        if (state.players(f).none { it.s("playerCode") == code }) throw ApiError(404, "线路不存在")
        mapOf("episodes" to (1..f.i("episodes")).map {
            mapOf("episodeNum" to it, "episodeName" to "第${it}集", "duration" to 2000, "sourceId" to "$code-${f.s("id")}-$it", "code" to code)
        })
    }
    api("calendar/videos") {
        val date = LocalDate.parse(need("playDate"))
        val channel = str("channelId") ?: str("categoryId")
        val user = userOrNull
        val films = state.films.filter { it.i("weekday") == date.dayOfWeek.value && (channel.isNullOrEmpty() || it.s("categoryId") == channel) }
        val p = page(films.map { f ->
            state.video(f, origin) + mapOf("playDate" to date.toString(),
                "isSubscribed" to (user != null && state.subscriptions[user.id].orEmpty().contains(f.s("id"))))
        })
        mapOf("data" to p.items, "channels" to state.seed.list("categories").map { mapOf("id" to it.s("id"), "name" to it.s("name")) }, "pageinfo" to p.pageinfo)
    }
}
