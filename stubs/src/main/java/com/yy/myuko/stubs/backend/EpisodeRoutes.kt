/*
 * Stands in for the backend's player-page endpoints: episode likes, comments, likes on comments and
 * danmaku, danmaku, play-URL resolution (qualities, exchange with the VIP gate, Lua client parse,
 * download), favourites, play history and calendar subscriptions.
 */
package com.yy.myuko.stubs.backend

import io.ktor.server.routing.Route
import kotlinx.serialization.json.JsonObject
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal fun Route.episodeRoutes(state: BackendState) {
    fun Req.likers() = state.episodeLikes.getOrPut("${need("videoId")}#${int("episodeNum")}") { mutableSetOf() }

    api("episode/like") {
        val user = user()
        state.film(need("videoId"))
        val likers = likers()
        val like = bool("isLike") ?: bool("like") ?: (user.id !in likers)
        if (like) likers.add(user.id) else likers.remove(user.id)
        mapOf("episodeNum" to int("episodeNum"), "isLiked" to like, "likeCount" to likers.size)
    }
    api("episode/like-count") { mapOf("likeCount" to likers().size) }
    api("episode/liked-status") { mapOf("isLiked" to (userOrNull?.id in likers())) }
    // Public counts of known videos: the video's own likes (episode 0, as the app's video like keeps them)
    // and how many users keep it as a favourite.
    api("engagement/counts") {
        mapOf("counts" to strings("videoIds").filter { id -> state.films.any { it.s("id") == id } }.map { id ->
            mapOf("videoId" to id, "likeCount" to (state.episodeLikes["$id#0"]?.size ?: 0), "favoriteCount" to state.favourites.count { it["targetId"] == id })
        })
    }

    fun Req.comment(c: Map<String, Any?>, withChildren: Boolean): Map<String, Any?> {
        val me = userOrNull
        val author = state.users[c["userId"]]
        val film = state.films.firstOrNull { it.s("id") == c["videoId"] }
        val likes = state.votes["comment:${c["id"]}"].orEmpty()
        val replies = state.comments.filter { it["rootId"] == c["id"] && it["isDeleted"] == false }
        return c + mapOf(
            "userNickname" to author?.nickname.orEmpty(), "userAvatar" to "$origin/media/img/${author?.avatar}.png",
            "likeCount" to likes.size, "replyCount" to replies.size, "voteStatus" to if (me?.id in likes) 1 else 0,
            "isVip" to (author?.isVip(state.clock()) == true), "levelId" to author?.vipLevelId.orEmpty(),
            "videoTitle" to film?.s("title").orEmpty(), "videoCover" to "$origin/media/img/cover-${c["videoId"]}.png",
            "isSelf" to (me?.id == c["userId"]), "canReport" to (me != null && me.id != c["userId"]), "canBlock" to (me != null && me.id != c["userId"]),
            "children" to if (withChildren) replies.take(3).map { comment(it, false) } else emptyList(),
        )
    }
    fun Req.commentPage(list: List<Map<String, Any?>>, withChildren: Boolean) = page(list).let { p ->
        @Suppress("UNCHECKED_CAST")
        mapOf("success" to true, "message" to "", "comments" to p.items.map { comment(it as Map<String, Any?>, withChildren) }, "pageinfo" to p.pageinfo)
    }

    api("comment/list") {
        val video = need("videoId")
        val episode = str("episodeNum")?.toInt()
        val roots = state.comments.filter {
            it["videoId"] == video && it["rootId"] == "0" && it["isDeleted"] == false && (episode == null || it["episodeNum"] == episode)
        }
        commentPage(
            if (str("sort") == "hot") roots.sortedByDescending { state.votes["comment:${it["id"]}"].orEmpty().size }
            else roots.sortedByDescending { it["createdAt"] as Long },
            true,
        )
    }
    api("comment/replies") {
        val root = need("commentId")
        commentPage(state.comments.filter { it["rootId"] == root && it["isDeleted"] == false }, false)
    }
    api("comment/my") {
        val user = user()
        commentPage(state.comments.filter { it["userId"] == user.id && it["isDeleted"] == false }.reversed(), false)
    }
    api("comment/post") {
        val user = user()
        val film = state.film(need("videoId"))
        val content = need("content").trim()
        if (content.length > 500) throw ApiError(4203, "评论过长")
        if (state.seed["blockedWords"]!!.strings().any { it in content }) throw ApiError(4203, "内容含有屏蔽词")
        val now = state.clock()
        if (state.comments.any { it["userId"] == user.id && it["content"] == content && now - (it["createdAt"] as Long) < 10_000 }) {
            throw ApiError(4207, "请勿重复提交")
        }
        val parent = str("parentId")?.takeIf { it != "0" && it.isNotEmpty() }?.let { id ->
            state.comments.firstOrNull { it["id"] == id && it["isDeleted"] == false } ?: throw ApiError(404, "评论不存在")
        }
        val c = mutableMapOf<String, Any?>(
            "id" to state.newId(), "videoId" to film.s("id"), "userId" to user.id, "content" to content,
            "episodeNum" to int("episodeNum"), "parentId" to (parent?.get("id") ?: "0"),
            "rootId" to (parent?.let { p -> if (p["rootId"] == "0") p["id"] else p["rootId"] } ?: "0"),
            "replyToUserId" to (parent?.get("userId") ?: "0"), "replyToCommentId" to (parent?.get("id") ?: "0"),
            "replyToUserNickname" to parent?.let { state.users[it["userId"]]?.nickname }.orEmpty(),
            "floorNumber" to state.comments.count { it["videoId"] == film.s("id") } + 1,
            "status" to 1, "isTop" to 0, "createdAt" to now, "updatedAt" to now, "deletedAt" to 0L, "isDeleted" to false,
            "authorType" to "user",
        )
        state.comments.add(c)
        if (parent != null && parent["userId"] != user.id) {
            state.notify(parent["userId"] as String, "reply", "${user.nickname} 回复了你", content, mapOf("commentId" to c["id"], "videoId" to film.s("id"),
                "videoTitle" to film.s("title"), "actors" to listOf(mapOf("id" to user.id, "name" to user.nickname)),
                "myComment" to mapOf("id" to parent["id"], "text" to parent["content"]), "replyComment" to mapOf("id" to c["id"], "text" to content)))
        }
        comment(c, false)
    }
    api("comment/delete") {
        val user = user()
        val c = state.comments.firstOrNull { it["id"] == need("commentId") && it["isDeleted"] == false } ?: throw ApiError(404, "评论不存在")
        if (c["userId"] != user.id) throw ApiError(403, "只能删除自己的评论")
        c["isDeleted"] = true
        c["deletedAt"] = state.clock()
        mapOf("success" to true)
    }
    /** With blockUser the reporter also blocks the author (not themselves): the reply says so for the client to apply. */
    api("comment/report") {
        val user = user()
        val c = state.comments.firstOrNull { it["id"] == str("commentId") }
        val result = report(user, "comment", need("commentId"), c != null)
        val author = c!!["userId"] as String
        val block = bool("blockUser") == true && author != user.id
        result + mapOf("reportStatus" to "success", "blockStatus" to if (block) "success" else "none",
            "blockedUserId" to if (block) author else "", "targetType" to "comment", "targetId" to c["id"], "targetAuthorId" to author)
    }

    /** Likes on comments (targetType 1) and danmaku (targetType 2): actionType 1 likes, 0 takes it back. */
    fun Req.vote(user: User, targetId: String, targetType: Int, like: Boolean?): Map<String, Any?> {
        val kind = if (targetType == 2) "danmaku" else "comment"
        val target = (if (targetType == 2) state.danmaku else state.comments).firstOrNull { it["id"] == targetId }
            ?: throw ApiError(404, "目标不存在")
        val voters = state.votes.getOrPut("$kind:$targetId") { mutableSetOf() }
        val liked = like ?: (user.id !in voters)
        if (liked && voters.add(user.id) && target["userId"] != user.id) {
            state.notify(target["userId"] as String, "like", "${user.nickname} 赞了你的${if (targetType == 2) "弹幕" else "评论"}",
                target["content"] as String, mapOf("commentId" to targetId, "videoId" to target["videoId"],
                "actors" to listOf(mapOf("id" to user.id, "name" to user.nickname)), "myComment" to mapOf("id" to targetId, "text" to target["content"])))
        }
        if (!liked) voters.remove(user.id)
        return mapOf("targetId" to targetId, "targetType" to targetType, "voteStatus" to if (liked) 1 else 0, "likeCount" to voters.size)
    }
    api("comment/like") {
        val s = vote(user(), need("commentId"), 1, bool("isLike"))
        mapOf("isLiked" to (s["voteStatus"] == 1), "likeCount" to s["likeCount"])
    }
    api("interaction/operate") {
        mapOf("state" to vote(user(), need("targetId"), int("targetType", 1), int("actionType", 1) == 1))
    }
    api("interaction/liked-status") {
        val me = userOrNull?.id
        val kind = if (int("targetType", 1) == 2) "danmaku" else "comment"
        mapOf("statusMap" to strings("targetIds").associateWith { me != null && me in state.votes["$kind:$it"].orEmpty() })
    }

    fun Req.danmakuItem(d: Map<String, Any?>) = d + mapOf(
        "likes" to state.votes["danmaku:${d["id"]}"].orEmpty().size, "author" to state.users[d["userId"]]?.nickname.orEmpty(),
        "isSelf" to (userOrNull?.id == d["userId"]), "canReport" to (userOrNull != null && userOrNull?.id != d["userId"]),
        "canBlock" to (userOrNull?.id != d["userId"]), "authorType" to "user",
    )
    api("danmaku/list") {
        val video = need("videoId")
        val episode = int("episodeNum")
        val from = long("startMs", 0)
        val to = long("endMs", Long.MAX_VALUE)
        mapOf("list" to state.danmaku.filter {
            it["videoId"] == video && it["episodeNum"] == episode && (it["timeMs"] as Long) in from..to
        }.sortedBy { it["timeMs"] as Long }.map { danmakuItem(it) })
    }
    api("danmaku/send") {
        val user = user()
        val film = state.film(need("videoId"))
        val content = need("content").trim()
        if (content.length > 50) throw ApiError(4203, "弹幕过长")
        if (state.seed["blockedWords"]!!.strings().any { it in content }) throw ApiError(4203, "内容含有屏蔽词")
        val d = mutableMapOf<String, Any?>(
            "id" to state.newId(), "videoId" to film.s("id"), "episodeNum" to int("episodeNum"), "userId" to user.id,
            "content" to content, "timeMs" to long("timeMs"), "color" to (str("color") ?: "#FFFFFF"), "fontSize" to int("fontSize", 25),
            "type" to (str("type") ?: "scroll"), "createdAt" to state.clock(),
        )
        state.danmaku.add(d)
        danmakuItem(d)
    }
    api("danmaku/delete") {
        val user = user()
        val d = state.danmaku.firstOrNull { it["id"] == need("id") } ?: throw ApiError(404, "弹幕不存在")
        if (d["userId"] != user.id) throw ApiError(403, "只能删除自己的弹幕")
        state.danmaku.remove(d)
        mapOf("success" to true)
    }
    /** The answer is the client's ContentReportResult; blockUser blocks the author (the client keeps the block list). */
    api("danmaku/report") {
        val user = user()
        val d = state.danmaku.firstOrNull { it["id"] == str("id") }
        report(user, "danmaku", need("id"), d != null)
        val author = d!!["userId"] as String
        val block = bool("blockUser") == true && author != user.id
        mapOf("success" to true, "reportStatus" to "success", "blockStatus" to if (block) "success" else "none",
            "blockedUserId" to if (block) author else "", "targetType" to "danmaku", "targetId" to d["id"], "targetAuthorId" to author)
    }

    /** One episode played today by the caller, for the "watch" task: the server hands it a play URL or a line's client-parse script. */
    fun Req.countPlay() = userOrNull?.let { state.tasksToday(it).merge("watch:count", 1, Int::plus) }
    fun Req.playUrl(film: JsonObject, code: String, quality: String, adToken: String?): Map<String, Any?> {
        val player = state.players(film).firstOrNull { it.s("playerCode") == code } ?: throw ApiError(404, "线路不存在")
        val q = state.seed.list("qualities").firstOrNull { it.s("quality") == quality } ?: throw ApiError(4203, "清晰度不存在")
        val vip = userOrNull?.isVip(state.clock()) == true
        if (!vip && (q.s("isVipOnly") == "true" || (film.s("billing") == "vip" && adToken.isNullOrEmpty()))) throw ApiError(4208, "开通会员后观看")
        if (int("episodeNum") !in 1..film.i("episodes")) throw ApiError(404, "剧集不存在")
        val url = if (player.s("mode") == "mp4") "$origin/media/clip.mp4" else "$origin/media/hls/master.m3u8"
        return mapOf("success" to true, "message" to "", "playUrl" to url, "quality" to quality, "expiresIn" to 600L, "isClientParse" to false)
    }
    api("resolve/qualities") {
        val film = state.film(need("videoId"))
        val player = state.players(film).firstOrNull { it.s("playerCode") == need("code") } ?: throw ApiError(404, "线路不存在")
        val token = state.randomHex()
        state.exchangeTokens[token] = state.clock() + 600_000
        val lua = player.s("mode") == "lua"
        if (lua) countPlay()
        mapOf("success" to true, "message" to "", "qualities" to state.seed["qualities"], "exchangeToken" to token,
            "expiresAt" to state.exchangeTokens[token], "isClientParse" to lua,
            "luaScript" to if (lua) luaScript() else null, "originalUrl" to if (lua) "$origin/media/hls/playlist.m3u8" else null)
    }
    api("resolve/exchange") {
        val expires = state.exchangeTokens.remove(need("exchangeToken"))
        if (expires == null || expires < state.clock()) throw ApiError(420, "播放凭证已过期")
        playUrl(state.film(need("videoId")), need("code"), need("quality"), str("adToken")).also { countPlay() }
    }
    api("resolve/sign") {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("play-sign".toByteArray(), "HmacSHA256")) }
        mapOf("sign" to mac.doFinal("${need("action")}|${str("params").orEmpty()}".toByteArray()).joinToString("") { "%02x".format(it) })
    }
    api("download/resolve") {
        val user = user()
        val url = playUrl(state.film(need("videoId")), need("code"), str("quality")?.takeIf { it.isNotEmpty() } ?: "720p", null)
        chargeDownload(user, need("videoId"), int("episodeNum"))
        url + mapOf("downloadUrl" to url["playUrl"], "estimatedSize" to null, "headers" to emptyMap<String, String>())
    }
    api("download/video-id-mapping") {
        mapOf("items" to strings("oldIds").map { old ->
            val known = state.films.any { it.s("id") == old }
            mapOf("oldId" to old, "newId" to if (known) old else null, "status" to if (known) "unchanged" else "removed")
        })
    }

    api("favorite/create") {
        val user = user()
        val target = need("targetId")
        state.film(target)
        if (state.favourites.any { it["userId"] == user.id && it["targetId"] == target }) throw ApiError(4207, "已收藏")
        val id = state.newId()
        state.favourites.add(mutableMapOf("id" to id, "userId" to user.id, "targetId" to target, "targetType" to int("targetType", 1), "createdAt" to state.clock()))
        mapOf("success" to true, "message" to "收藏成功", "id" to id)
    }
    api("favorite/delete") {
        val user = user()
        if (!state.favourites.removeIf { it["userId"] == user.id && it["id"] == need("id") }) throw ApiError(404, "收藏不存在")
        mapOf("success" to true)
    }
    api("favorite/batch-delete") {
        val user = user()
        val ids = strings("ids").toSet()
        state.favourites.removeIf { it["userId"] == user.id && it["id"] in ids }
        mapOf("success" to true)
    }
    api("favorite/status") {
        val fav = userOrNull?.let { u -> state.favourites.firstOrNull { it["userId"] == u.id && it["targetId"] == need("targetId") } }
        mapOf("isFavorite" to (fav != null), "id" to fav?.get("id").orEmptyString())
    }
    api("favorite/list") {
        val user = user()
        val type = int("targetType", 0)
        val p = page(state.favourites.filter { it["userId"] == user.id && (type == 0 || it["targetType"] == type) }.reversed(), size = 10)
        mapOf("success" to true, "message" to "", "pageinfo" to p.pageinfo, "userFavorites" to p.items.map { fav ->
            @Suppress("UNCHECKED_CAST") fav as Map<String, Any?>
            val f = state.film(fav["targetId"] as String)
            val v = state.video(f, origin)
            val watched = state.history[user.id]?.get(f.s("id"))
            mapOf("id" to fav["id"], "targetId" to fav["targetId"], "targetType" to fav["targetType"], "videoName" to v["videoName"],
                "coverUrl" to v["coverUrl"], "watchProgress" to (watched?.let { "看到第${it["episodeNum"]}集" } ?: ""),
                "typeItemName" to v["typeItemName"], "isOnline" to 1, "createdAt" to fav["createdAt"], "updateSchedule" to v["updateSchedule"],
                "customText" to v["customText"], "isFinished" to if (v["isFinished"] == true) 1 else 0,
                "totalEpisodes" to v["totalEpisodes"], "currentEpisodes" to v["currentEpisodes"])
        })
    }

    api("play-history/report") {
        val user = user()
        val film = state.film(need("videoId"))
        val now = state.clock()
        val rec = state.history.getOrPut(user.id) { linkedMapOf() }.remove(film.s("id")) ?: mutableMapOf<String, Any?>("id" to state.newId().toLong(), "createdAt" to now)
        rec.putAll(mapOf("userId" to user.id.toLong(), "videoId" to film.s("id"), "videoName" to film.s("title"),
            "coverUrl" to "$origin/media/img/cover-${film.s("id")}.png", "episodeNum" to int("episodeNum", 1),
            "episodeName" to (str("episodeName") ?: "第${int("episodeNum", 1)}集"), "playerName" to str("playerName").orEmpty(),
            "playProgress" to long("playProgress"), "playDuration" to long("playDuration"), "totalDuration" to long("totalDuration"),
            "lastPlayTime" to now, "updatedAt" to now, "deviceId" to str("deviceId").orEmpty(), "platform" to str("platform").orEmpty(),
            "playStatus" to if (long("totalDuration") > 0 && long("playProgress") >= long("totalDuration")) 2 else 1))
        state.history.getValue(user.id)[film.s("id")] = rec
        rec
    }
    api("play-history/list") {
        val p = page(state.history[user().id]?.values?.reversed().orEmpty())
        mapOf("list" to p.items, "pageinfo" to p.pageinfo)
    }
    api("play-history/batch-delete") {
        val ids = strings("videoIds")
        state.history[user().id]?.keys?.removeAll(ids.toSet())
        mapOf("success" to true)
    }
    api("play-history/clear") {
        state.history.remove(user().id)
        mapOf("success" to true)
    }

    api("calendar/subscribe") {
        val user = user()
        val film = state.film(need("videoId"))
        val subs = state.subscriptions.getOrPut(user.id) { linkedSetOf() }
        val on = bool("subscribe") ?: (film.s("id") !in subs)
        // A new subscription to a film still airing gets its latest update at once (subscribe session).
        if (on && subs.add(film.s("id")) && film.s("isFinished") != "true") {
            state.notify(user.id, "subscribe", "《${film.s("title")}》已更新至第${film.i("episodes")}集", film.s("updateSchedule"),
                mapOf("videoId" to film.s("id"), "videoTitle" to film.s("title")))
        }
        if (!on) subs.remove(film.s("id"))
        mapOf("videoId" to film.s("id"), "isSubscribed" to on)
    }
    api("subscription/list") {
        val user = user()
        val p = page(state.subscriptions[user.id].orEmpty().reversed().map { state.film(it) })
        mapOf("list" to p.items.map { f ->
            f as JsonObject
            state.video(f, origin) + mapOf("latestEpisode" to f.i("episodes"), "watchedEpisode" to (state.history[user.id]?.get(f.s("id"))?.get("episodeNum") ?: 0))
        }, "pageinfo" to p.pageinfo)
    }
}

private fun Any?.orEmptyString(): String = this?.toString() ?: ""

private fun luaScript(): String =
    BackendServer::class.java.classLoader.getResourceAsStream("backend/lua/play_url.lua")!!.use { it.readBytes().decodeToString() }

/** Keeps a report on an existing target; a second report of the same target by the same user is refused. */
internal fun Req.report(user: User, kind: String, id: String, exists: Boolean): Map<String, Any?> {
    if (!exists) throw ApiError(404, "目标不存在")
    if (state.reports.any { it["userId"] == user.id && it["kind"] == kind && it["targetId"] == id }) throw ApiError(4207, "已举报")
    state.reports.add(mapOf("userId" to user.id, "kind" to kind, "targetId" to id, "reason" to str("reason").orEmpty(), "createdAt" to state.clock()))
    return mapOf("success" to true)
}
