/*
 * Stands in for the backend's welfare and membership endpoints: daily sign-in, tasks, sharing,
 * invites, activities, coins, VIP plans bought with coins, card redeem and skins.
 */
package com.yy.myuko.stubs.backend

import io.ktor.server.routing.Route
import kotlinx.serialization.json.JsonObject

/** Claims the ladder [task]'s next step today, whose VIP hours extend the membership: its hours, or null once all are claimed. */
internal fun BackendState.claimLadderStep(user: User, task: JsonObject): Int? {
    val claimed = tasksToday(user)[task.s("taskId")] ?: 0
    if (claimed >= task.i("dailyLimit")) return null
    val hours = task["stepHours"]!!.strings()[claimed].toInt()
    tasksToday(user)[task.s("taskId")] = claimed + 1
    extendVip(user, "1", hours.toLong())
    return hours
}

internal fun Route.welfareRoutes(state: BackendState) {
    fun User.signedToday() = lastSignDay == state.today
    fun User.streak() = if (lastSignDay >= state.today - 1) signDays else 0
    fun User.tasksToday(): MutableMap<String, Int> = state.tasksToday(this)
    val rewards = state.signRewards
    fun plans() = state.seed.list("vipLevels").flatMap { l -> l.list("plans").map { l.s("levelId") to it } }

    /** Progress of a task today: what the user did, as the server saw it. */
    fun Req.progress(user: User, task: JsonObject): Int {
        val dayStart = (state.today * 86_400_000L) - 8 * 3600_000L
        return when (task.s("type")) {
            "watch" -> user.tasksToday()["watch:count"] ?: 0
            "comment" -> state.comments.count { it["userId"] == user.id && (it["createdAt"] as Long) >= dayStart }
            else -> user.tasksToday()["share:count"] ?: 0
        }
    }

    /** A ladder task (seed `stepHours`, VIP hours a step): the steps done today claimed, the next claimable, the rest locked. */
    fun ladder(task: JsonObject, claimed: Int): Map<String, Any?> {
        val hours = task["stepHours"]?.strings() ?: return emptyMap()
        return mapOf("rewardType" to task.i("rewardType"), "taskCode" to task.s("taskCode"), "progress" to mapOf("current" to claimed, "total" to hours.size),
            "steps" to hours.mapIndexed { n, h ->
                mapOf("index" to n + 1, "reward" to mapOf("type" to "vipHours", "amount" to h.toInt()),
                    "status" to when { n < claimed -> "claimed"; n == claimed -> "claimable"; else -> "locked" })
            })
    }

    api("welfare/tasks") {
        val user = user()
        val now = state.clock()
        mapOf(
            "coinBalance" to user.coins, "vipStatus" to if (user.isVip(now)) 1 else 0,
            "vipLabel" to (state.seed.list("vipLevels").firstOrNull { it.s("levelId") == user.vipLevelId && user.isVip(now) }?.s("name") ?: ""),
            "vipExpireTime" to if (user.isVip(now)) user.vipExpireAt.toString() else "", "redeemTargetCoins" to plans().first().second.i("coinPrice"),
            "redeemTargetLabel" to plans().first().second.s("name"), "todaySigned" to user.signedToday(), "currentSignDays" to user.streak(),
            "viewCredit" to 0, "tasks" to state.seed.list("tasks").map { t ->
                val claimed = user.tasksToday()[t.s("taskId")] ?: 0
                val done = progress(user, t)
                // status: 0 = can still be completed today, 1 = done for today; progress = what the server saw today.
                mapOf("id" to t.s("taskId"), "name" to t.s("title"), "description" to t.s("description"), "rewardType" to 1,
                    "rewardAmount" to t.i("rewardAmount"), "taskType" to t.i("taskType"), "dailyLimit" to t.i("dailyLimit"), "completedCount" to claimed,
                    "progress" to mapOf("current" to minOf(done, t.i("dailyLimit")), "total" to t.i("dailyLimit")),
                    "status" to if (claimed >= t.i("dailyLimit")) 1 else 0) + ladder(t, claimed)
            },
        )
    }
    api("welfare/sign-in") {
        val user = user()
        if (user.signedToday()) throw ApiError(4207, "今日已签到")
        val days = user.streak() % rewards.size + 1
        user.signDays = days
        user.lastSignDay = state.today
        state.addCoins(user, rewards[days - 1], "签到第${days}天")
        mapOf("success" to true, "message" to "签到成功", "rewardAmount" to rewards[days - 1], "newSignDays" to days)
    }
    api("welfare/reward-preview") {
        val user = user()
        val streak = user.streak() % rewards.size
        val done = if (user.signedToday()) streak.takeIf { it > 0 } ?: rewards.size else streak
        mapOf("days" to rewards.mapIndexed { i, c -> mapOf("day" to i + 1, "coins" to c, "signed" to (i < done)) },
            "continuousSignDays" to user.streak(), "todaySigned" to user.signedToday(), "currentDay" to if (user.signedToday()) done else done + 1,
            "nextReward" to rewards[done % rewards.size])
    }
    api("welfare/task/complete") {
        val user = user()
        val task = state.seed.list("tasks").firstOrNull { it.s("taskId") == need("taskId") } ?: throw ApiError(404, "任务不存在")
        if (task["stepHours"] != null) {
            // A ladder step is paid for one rewarded ad named for this task: its nonce (ext), paid once by this or ad/reward-status.
            val nonce = str("ext").orEmpty()
            if (state.taskAdNonces[nonce] != user.id to task.s("taskCode")) throw ApiError(4203, "请先看完激励视频")
            val paid = state.payAd(user, nonce)
            if (paid["status"] != "granted") throw ApiError(4207, paid["message"].toString())
            return@api mapOf("success" to true, "message" to paid["message"], "rewardType" to task.i("rewardType"), "rewardAmount" to paid["amount"])
        }
        val claimed = user.tasksToday()[task.s("taskId")] ?: 0
        if (claimed >= task.i("dailyLimit")) throw ApiError(4207, "今日已完成")
        if (progress(user, task) <= claimed) throw ApiError(4203, "任务未完成")
        user.tasksToday()[task.s("taskId")] = claimed + 1
        state.addCoins(user, task.i("rewardAmount").toLong(), task.s("title"))
        mapOf("success" to true, "rewardAmount" to task.i("rewardAmount"), "coinBalance" to user.coins)
    }
    api("welfare/share/report") {
        val user = user()
        val count = (user.tasksToday()["share:count"] ?: 0) + 1
        user.tasksToday()["share:count"] = count
        mapOf("success" to true, "message" to "分享成功", "rewardType" to 1, "rewardAmount" to 0.0, "viewCredit" to 0)
    }
    api("welfare/invite/bind") {
        bindInvite(user(), need("inviteCode"))
        mapOf("success" to true, "message" to "绑定成功")
    }
    api("welfare/invite/info") {
        val user = user()
        val invited = state.users.values.count { it.invitedBy == user.id }
        // The referrer is the inviter's nickname once a code is bound; rewards are the ones bindInvite pays (coins, type 1).
        mapOf("activityTitle" to "邀请好友", "activitySubtitle" to "好友填写你的邀请码，双方都得金币", "inviteCode" to user.inviteCode,
            "referrer" to user.invitedBy?.let { state.users[it]?.nickname }.orEmpty(), "invitedCount" to invited,
            "hasBoundInviteCode" to (user.invitedBy != null), "hasInviteActivity" to true, "rewardCoins" to invited * INVITER_COINS,
            "inviterRewardType" to 1, "inviterRewardAmount" to INVITER_COINS, "inviteeRewardType" to 1, "inviteeRewardAmount" to INVITEE_COINS)
    }
    api("welfare/hub") {
        val claimed = userOrNull?.claimedActivities.orEmpty()
        val list = state.seed.list("activities").map { a ->
            mapOf("activityId" to a.s("activityId"), "title" to a.s("title"), "description" to a.s("description"), "rewardType" to a.i("rewardType"),
                "rewardAmount" to a.i("rewardAmount"), "needPromoCode" to a.s("promoCode").isNotEmpty(), "claimed" to (a.s("activityId") in claimed))
        }
        mapOf("activities" to list, "totalActivities" to list.size)
    }
    api("welfare/activity/claim") {
        val user = user()
        val a = state.seed.list("activities").firstOrNull { it.s("activityId") == need("activityId") } ?: throw ApiError(404, "活动不存在")
        if (a.s("activityId") in user.claimedActivities) throw ApiError(4207, "已领取")
        if (a.s("promoCode").isNotEmpty() && !a.s("promoCode").equals(str("promoCode"), true)) throw ApiError(4203, "口令错误")
        user.claimedActivities.add(a.s("activityId"))
        if (a.i("rewardType") == 2) state.extendVip(user, "1", a.i("rewardAmount").toLong()) else state.addCoins(user, a.i("rewardAmount").toLong(), a.s("title"))
        mapOf("success" to true, "rewardType" to a.i("rewardType"), "rewardAmount" to a.i("rewardAmount"), "message" to "领取成功")
    }
    api("welfare/vip-plans") {
        val user = userOrNull
        val now = state.clock()
        mapOf("currentVipLevelId" to (user?.takeIf { it.isVip(now) }?.vipLevelId ?: ""),
            "currentVipExpireAt" to (user?.takeIf { it.isVip(now) }?.vipExpireAt?.toString() ?: ""),
            "groups" to state.seed.list("vipLevels").map { l ->
                l + mapOf("plans" to toJson(l.list("plans").map { p -> p + mapOf("vipLevelId" to toJson(l.s("levelId")), "status" to toJson(1)) }))
            })
    }
    api("welfare/subscribe") {
        val user = user()
        val (level, plan) = plans().firstOrNull { it.second.s("id") == need("planId") } ?: throw ApiError(404, "套餐不存在")
        // Only the coin exchange (payMethod 1) is served; a paid order needs a payment provider.
        if (int("payMethod") != 1) throw ApiError(4203, "暂不支持该支付方式")
        state.addCoins(user, -plan.i("coinPrice").toLong(), "兑换${plan.s("name")}会员")
        state.extendVip(user, level, plan.i("durationHours").toLong())
        mapOf("orderId" to "O" + state.newId())
    }
    api("welfare/vip-center") {
        val user = user()
        val now = state.clock()
        val level = state.seed.list("vipLevels").firstOrNull { it.s("levelId") == user.vipLevelId && user.isVip(now) }
        mapOf("currentLevelId" to (level?.s("levelId") ?: ""), "vipName" to (level?.s("name") ?: ""), "isVip" to (level != null),
            "expireTime" to if (level != null) java.time.Instant.ofEpochMilli(user.vipExpireAt).toString() else null, "coinBalance" to user.coins,
            "maxDevices" to (level?.i("maxDevices") ?: 1), "maxConcurrent" to (level?.i("maxConcurrentDevices") ?: 1),
            "downloadEnabled" to (level != null), "dailyDownloadLimit" to (level?.i("dailyDownloadLimit") ?: 0))
    }
    api("welfare/task/config") {
        // The seed's config row of the task asked for (privilege_supply: the ad-free offer); extendConfig goes as JSON text.
        val task = state.seed.list("taskConfigs").firstOrNull { it.s("taskCode") == need("taskCode") }
        if (task == null) mapOf("found" to false)
        else mapOf("found" to true, "status" to task.i("status"), "rewardType" to task.i("rewardType"),
            "rewardAmount" to task.i("rewardAmount"), "extendConfig" to task["extendConfig"].toString())
    }
    api("coin/records") {
        // flow: "income" (amount > 0), "expense" (amount < 0), anything else all records.
        val records = user().coinRecords.filter { r ->
            val amount = r["amount"] as Long
            when (str("flow")) { "income" -> amount > 0; "expense" -> amount < 0; else -> true }
        }
        val p = page(records)
        mapOf("records" to p.items, "pageinfo" to p.pageinfo)
    }
    api("wallet/info") {
        val user = user()
        mapOf("coinBalance" to user.coins, "viewCredit" to 0, "vipExpireTime" to user.vipExpireAt, "isVip" to user.isVip(state.clock()))
    }
    api("membership/catalog") {
        mapOf("levels" to state.seed.list("vipLevels").map { l ->
            mapOf("levelId" to l.s("levelId"), "name" to l.s("name"),
                "capabilities" to mapOf("maxDevices" to l.i("maxDevices"), "maxConcurrentDevices" to l.i("maxConcurrentDevices"),
                    "dailyDownloadLimit" to l.i("dailyDownloadLimit"), "hdQuality" to true, "adFree" to true),
                "benefits" to listOf(mapOf("title" to "蓝光画质", "icon" to "hd"), mapOf("title" to "免广告", "icon" to "ad")))
        }, "colorScheme" to mapOf("light" to mapOf("primary" to "#C8A063"), "dark" to mapOf("primary" to "#E0C28A")))
    }

    fun Req.card(): JsonObject = state.seed.list("cards").firstOrNull { it.s("code").equals(need("cardCode").trim(), true) } ?: throw ApiError(404, "卡密不存在")
    fun JsonObject.status() = when { s("code") in state.usedCards -> 1; s("expiredAt").toLong() < state.clock() -> 2; else -> 0 }
    api("card/info") {
        val c = card()
        mapOf("redeemType" to c.i("redeemType"), "faceValue" to c.i("faceValue"), "unit" to c.i("unit"), "coinAmount" to c.i("coinAmount"),
            "status" to c.status(), "expiredAt" to c.s("expiredAt").toLong())
    }
    api("card/redeem") {
        val user = user()
        val c = card()
        when (c.status()) {
            1 -> throw ApiError(4207, "卡密已使用")
            2 -> throw ApiError(4203, "卡密已过期")
        }
        state.usedCards.add(c.s("code"))
        if (c.i("redeemType") == 2) state.extendVip(user, "1", c.i("faceValue") * 24L) else state.addCoins(user, c.i("coinAmount").toLong(), "卡密兑换")
        mapOf("success" to true, "message" to "兑换成功", "redeemType" to c.i("redeemType"), "coinAmount" to c.i("coinAmount"),
            "coinBalance" to user.coins, "vipExpireTime" to user.vipExpireAt)
    }

    api("skins/list") {
        val user = userOrNull
        mapOf("skins" to state.seed.list("skins").map { s ->
            s + mapOf("previewUrl" to "$origin/media/img/skin-${s.s("id")}.png", "owned" to (user?.ownedSkins?.contains(s.s("id")) == true || s.i("price") == 0),
                "inUse" to ((user?.skinId ?: "default") == s.s("id"))).mapValues { toJson(it.value) }
        })
    }
    api("skins/use") {
        val user = user()
        val skin = state.seed.list("skins").firstOrNull { it.s("id") == need("skinId") } ?: throw ApiError(404, "皮肤不存在")
        if (skin.s("vipOnly") == "true" && !user.isVip(state.clock())) throw ApiError(4208, "会员专属皮肤")
        if (skin.i("price") > 0 && skin.s("id") !in user.ownedSkins) {
            state.addCoins(user, -skin.i("price").toLong(), "购买皮肤${skin.s("name")}")
            user.ownedSkins.add(skin.s("id"))
        }
        user.skinId = skin.s("id")
        mapOf("success" to true, "skinId" to user.skinId, "coinBalance" to user.coins)
    }
}
