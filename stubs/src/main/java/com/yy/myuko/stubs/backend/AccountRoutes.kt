/*
 * Stands in for the backend's account-side endpoints: devices and heartbeat, feedback threads,
 * the message centre, client config sync, ad config and reward checks, playback diagnostics.
 */
package com.yy.myuko.stubs.backend

import io.ktor.server.routing.Route
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

private val SESSIONS = listOf("system" to "系统通知", "reply" to "回复我的", "like" to "收到的赞", "feedback" to "反馈回复", "subscribe" to "追剧更新")

internal fun Route.accountRoutes(state: BackendState) {
    fun Req.deviceId() = str("deviceId") ?: header("X-Device-Id") ?: throw ApiError(4203, "缺少参数 deviceId")
    fun User.maxDevices() = state.seed.list("vipLevels").firstOrNull { it.s("levelId") == vipLevelId && isVip(state.clock()) }?.i("maxDevices") ?: 2
    fun online(d: Map<String, Any?>) = state.clock() - (d["lastActiveAt"] as Long) < 120_000

    api("device/heartbeat") {
        val now = state.clock()
        userOrNull?.let { user ->
            val mine = state.devices[user.id].orEmpty()
            val id = deviceId()
            if (id !in mine && mine.size >= user.maxDevices()) throw ApiError(403, "登录设备数已达上限")
            recordDevice(user, id, str("platform"))
        }
        mapOf("success" to true, "message" to "", "serverTime" to now, "onlineCount" to state.devices.values.sumOf { m -> m.values.count { online(it) } })
    }
    api("device/list") {
        val user = user()
        val current = str("deviceId") ?: header("X-Device-Id")
        // The device the caller's token was issued to is current too, and active now.
        val session = state.tokenDevices[token]
        state.devices[user.id]?.get(session)?.set("lastActiveAt", state.clock())
        val list = state.devices[user.id]?.values.orEmpty()
        val level = state.seed.list("vipLevels").firstOrNull { it.s("levelId") == user.vipLevelId && user.isVip(state.clock()) }
        mapOf("onlineCount" to list.count { online(it) }, "maxDevices" to user.maxDevices(), "maxConcurrent" to (level?.i("maxConcurrentDevices") ?: 1),
            "devices" to list.map { it + mapOf("isOnline" to online(it), "isCurrent" to (it["deviceId"] == current || it["deviceId"] == session)) })
    }
    api("device/remove") {
        val removed = state.devices[user().id]?.remove(need("deviceId")) ?: throw ApiError(404, "设备不存在")
        mapOf("success" to true, "deviceId" to removed["deviceId"])
    }
    fun Req.device() = state.devices[user().id]?.get(need("deviceId")) ?: throw ApiError(404, "设备不存在")
    api("device/rename") {
        val name = need("deviceName").trim()
        if (name.isEmpty() || name.length > 32) throw ApiError(4203, "设备名称为 1-32 个字符")
        // The shown name; heartbeats keep reporting the system's deviceName beside it.
        device()["displayName"] = name
        mapOf("success" to true)
    }
    api("device/set-primary") {
        val user = user()
        val device = device()
        // The code mailed to the account's e-mail (scene bind) confirms the change.
        checkCode(user.email, str("verifyCode"))
        state.devices[user.id]!!.values.forEach { it["isPrimary"] = it === device }
        mapOf("success" to true)
    }

    api("feedback/types") { mapOf("types" to state.seed["feedbackTypes"]) }
    api("feedback/submit") {
        val user = user()
        val type = state.seed.list("feedbackTypes").firstOrNull { it.s("id") == need("typeId") } ?: throw ApiError(4203, "反馈类型不存在")
        val content = need("content").trim()
        if (content.length < 5) throw ApiError(4203, "请至少输入 5 个字")
        val now = state.clock()
        val id = state.newId()
        val replies = mutableListOf<Map<String, Any?>>(mapOf("id" to state.newId(), "content" to content, "fromAdmin" to false, "createdAt" to now))
        // The desk acknowledges every new thread at once; a person answers later through the same thread.
        replies.add(mapOf("id" to state.newId(), "content" to "已收到你的反馈（${type.s("name")}），我们会尽快处理。", "fromAdmin" to true, "createdAt" to now))
        state.feedback.add(mutableMapOf("id" to id, "userId" to user.id, "typeId" to type.s("id"), "typeName" to type.s("name"), "content" to content,
            "contact" to str("contact").orEmpty(), "images" to strings("images"), "status" to 0, "createdAt" to now, "replies" to replies,
            "hasUnreadReply" to true))
        state.notify(user.id, "feedback", "反馈已受理", type.s("name"), mapOf("feedbackId" to id))
        mapOf("id" to id, "success" to true)
    }
    fun Req.thread(): MutableMap<String, Any?> =
        state.feedback.firstOrNull { it["id"] == need("feedbackId") && it["userId"] == user().id } ?: throw ApiError(404, "反馈不存在")
    api("feedback/list") {
        val user = user()
        val p = page(state.feedback.filter { it["userId"] == user.id }.reversed())
        @Suppress("UNCHECKED_CAST")
        mapOf("list" to p.items.map {
            val replies = (it as Map<String, Any?>)["replies"] as List<Map<String, Any?>>
            it - "replies" + mapOf("replyCount" to replies.size, "lastReplyAt" to replies.lastOrNull { r -> r["fromAdmin"] == true }?.get("createdAt"))
        }, "pageinfo" to p.pageinfo)
    }
    // The desk's replies stay unread (hasUnreadReply) until the thread is opened.
    api("feedback/replies") { mapOf("replies" to thread().also { it["hasUnreadReply"] = false }["replies"]) }
    api("feedback/reply") {
        val t = thread()
        if (t["status"] == 2) throw ApiError(4203, "反馈已关闭")
        @Suppress("UNCHECKED_CAST")
        val replies = t["replies"] as MutableList<Map<String, Any?>>
        val reply = mapOf("id" to state.newId(), "content" to need("content").trim(), "fromAdmin" to false, "createdAt" to state.clock())
        replies.add(reply)
        reply
    }

    fun Req.mine(type: String?) = state.messages.filter { it["userId"] == user().id && (type == null || it["type"] == type) }
    api("message/sessions") {
        mapOf("sessions" to SESSIONS.map { (type, title) ->
            val list = mine(type)
            mapOf("type" to type, "title" to title, "unreadCount" to list.count { it["isRead"] == false },
                "lastMessage" to list.lastOrNull()?.get("title"), "lastTime" to (list.lastOrNull()?.get("createdAt") ?: 0L))
        })
    }
    api("message/list") {
        val p = page(mine(str("type")).reversed())
        mapOf("list" to p.items, "pageinfo" to p.pageinfo)
    }
    api("message/read") {
        val id = str("id")
        mine(str("type")).filter { id == null || it["id"] == id }.forEach { it["isRead"] = true }
        mapOf("success" to true)
    }

    api("config/get") {
        val items = state.configs[user().id].orEmpty()
        val keys = strings("keys")
        mapOf("items" to if (keys.isEmpty()) items else items.filterKeys { it in keys })
    }
    api("config/batch-set") {
        val mine = state.configs.getOrPut(user().id) { mutableMapOf() }
        val failed = mutableListOf<Map<String, String>>()
        obj("items")?.forEach { (key, value) ->
            when {
                key.isBlank() || key.length > 64 -> failed.add(mapOf("key" to key, "reason" to "invalid_key"))
                value.toString().length > 4096 -> failed.add(mapOf("key" to key, "reason" to "value_too_large"))
                else -> mine[key] = value
            }
        }
        mapOf("success" to failed.isEmpty(), "failed" to failed)
    }

    // The rewarded slot (an ad the user picks for a reward) shows to any signed-in user; the others skip members only.
    fun shows(slotCode: String, user: User?) = if (slotCode == "task_reward") user != null else user?.isVip(state.clock()) != true
    api("ad/config") {
        val nonce = state.randomHex()
        userOrNull?.let { state.adNonces[nonce] = it.id }
        // These values are fixed for every caller: placementId is empty and appKey is "local"
        // rather than keys issued for an ad account. Each slot's remainingToday is simply its
        // dailyLimit, because nothing counts the ads shown.
        mapOf("enable" to true, "platform" to 1, "placementId" to "", "appKey" to "local", "nonce" to nonce, "rewardEligible" to (userOrNull != null),
            "slots" to state.seed.list("adSlots").map { s ->
                s + mapOf("shouldShow" to JsonPrimitive(shows(s.s("slotCode"), userOrNull)), "remainingToday" to JsonPrimitive(s.i("dailyLimit")), "s2sVerify" to JsonPrimitive(true))
            })
    }
    api("ad/signature") {
        val slot = state.seed.list("adSlots").firstOrNull { it.s("slotCode") == need("slotCode") } ?: throw ApiError(404, "广告位不存在")
        val reward = slot.s("slotCode") == "task_reward"
        // A guest asking for the rewarded slot is asked to sign in (4209); a guest's nonce has no owner, so it is never rewarded.
        val user = if (reward) user() else userOrNull
        // The client's ad session id is the nonce the reward check later names.
        val nonce = str("adSessionId")?.takeIf { it.isNotBlank() } ?: state.randomHex()
        user?.let { state.adNonces[nonce] = it.id }
        if (reward) state.taskAdNonces[nonce] = user!!.id to str("slotId").orEmpty()
        val show = shows(slot.s("slotCode"), user)
        // The signature is fresh random hex that is not derived from the nonce or the slot, so it
        // signs nothing.
        mapOf("nonce" to nonce, "signature" to state.randomHex(), "slotCode" to slot.s("slotCode"), "shouldShow" to show,
            "denyReason" to if (show) "" else "会员免广告", "remainingToday" to slot.i("dailyLimit"), "appSdkId" to slot.s("appSdkId"),
            "placementId" to slot.s("placementId"), "expiresIn" to 300)
    }
    api("ad/reward-status") {
        val user = user()
        val nonce = need("nonce")
        // Pays on the client's request alone. The only check is that the nonce was issued to this
        // user, and no confirmation from the ad network is awaited, even though ad/config marks
        // every slot s2sVerify.
        if (state.adNonces.remove(nonce) != user.id) adReward(false, 0, "", "凭证无效") else state.payAd(user, nonce)
    }
    api("ad/no-fill") { mapOf("status" to if (state.seed.list("adSlots").any { it.s("slotCode") == str("slotCode") }) "ok" else "rejected") }

    api("playback/diagnostic") {
        if (str("eventType").isNullOrEmpty()) throw ApiError(4203, "缺少参数 eventType")
        state.diagnostics.add(JsonObject(body))
        mapOf("accepted" to true, "traceId" to state.randomHex(8))
    }
}

private fun adReward(granted: Boolean, amount: Int, rewardType: String, message: String) = mapOf("status" to if (granted) "granted" else "invalid",
    "retry" to false, "amount" to amount, "rewardType" to rewardType, "message" to message)

/**
 * Pays [user] for the rewarded ad [nonce] by the task ad/signature was told it was for (`TaskRewardType` keys in the
 * answer); no task, or another: 10 coins. A nonce pays once: a later ask gets the same answer.
 */
internal fun BackendState.payAd(user: User, nonce: String): Map<String, Any?> = adRewards.getOrPut(nonce) {
    when (val task = taskAdNonces[nonce]?.second) {
        "watch_ad_unlock_download" -> adReward(true, 1, "downloadUnlock", "今日无限下载已解锁").also { unlockDownloads(user) }
        "privilege_supply" -> {
            val hours = seed.list("taskConfigs").first { it.s("taskCode") == task }.i("rewardAmount")
            extendVip(user, "1", hours.toLong())
            adReward(true, hours, "vipHours", "免广告特权已到账")
        }
        "sign_in_double" -> when {
            user.lastSignDay != today -> adReward(false, 0, "", "请先签到")
            tasksToday(user).put(task, 1) != null -> adReward(false, 0, "", "今日奖励已翻倍")
            else -> {
                val coins = signRewards[user.signDays - 1]
                addCoins(user, coins, "签到奖励翻倍")
                adReward(true, coins.toInt(), "coin", "奖励已翻倍")
            }
        }
        "watch_ad_vip" -> claimLadderStep(user, seed.list("tasks").first { it.s("taskCode") == task })
            ?.let { adReward(true, it, "vipHours", "会员时长+${it}小时") } ?: adReward(false, 0, "", "今日已完成")
        else -> adReward(true, 10, "coin", "奖励已发放").also { addCoins(user, 10, "观看激励视频") }
    }
}

/** Hot update (outside the client prefix): the newest patch for the caller's base version, reports kept. */
internal fun Route.hotplugRoutes(state: BackendState) {
    fun newer(a: String, b: String?) = b.isNullOrEmpty() || a.split('.').map { it.toIntOrNull() ?: 0 }
        .zip(b.split('.').map { it.toIntOrNull() ?: 0 }).firstOrNull { it.first != it.second }?.let { it.first > it.second } == true

    api("/api/v1/hotplug/check") {
        val patch = state.seed.list("patches")
            .filter { it.s("baseVersion") == str("baseVersion") && newer(it.s("version"), str("patchVersion")) }
            .maxByOrNull { it.s("version") }
        mapOf("hasUpdate" to (patch != null), "taskId" to patch?.s("updatePackageId").orEmpty(), "updateDesc" to patch?.s("desc").orEmpty(),
            "patch" to patch?.let {
                // The fileSize of 0 and the empty fileMd5 are fixed, so the answer gives neither
                // the size nor the digest of the patch at downloadUrl.
                mapOf("updatePackageId" to it.s("updatePackageId"), "updatePackageType" to 2, "version" to it.s("version"), "fileSize" to 0,
                    "fileMd5" to "", "downloadUrl" to "$origin/media/patch/${it.s("updatePackageId")}", "resourceKey" to it.s("version"))
            })
    }
    api("/api/v1/hotplug/report") {
        state.diagnostics.add(JsonObject(body + ("kind" to JsonPrimitive("hotplug"))))
        mapOf("success" to true)
    }
    // No rescue patch is kept: the envelope carries no data.
    api("/api/v1/hotplug/rescue") { null }
}
