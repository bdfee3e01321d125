/*
 * Stands in for the backend's storage: the seed catalogue (resource backend/seed.json) and what the
 * server keeps while it runs: accounts with PBKDF2-hashed passwords, tokens, likes, comments,
 * danmaku, favourites, history, subscriptions, coins, sign-ins, feedback, messages and devices.
 */
package com.yy.myuko.stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/** A registered account and what belongs to it. */
class User(val id: String, var email: String, var nickname: String, internal var salt: ByteArray, internal var hash: ByteArray) {
    var avatar = "avatar1"
    var coins = 0L
    var vipLevelId = ""
    var vipExpireAt = 0L
    var signDays = 0
    var lastSignDay = Long.MIN_VALUE
    var inviteCode = ""
    var invitedBy: String? = null
    var taskDay = Long.MIN_VALUE
    val tasksDone = mutableMapOf<String, Int>()
    val coinRecords = mutableListOf<Map<String, Any?>>()
    val claimedActivities = mutableSetOf<String>()
    val ownedSkins = mutableSetOf("default")
    var skinId = "default"

    fun isVip(now: Long) = vipExpireAt > now
}

internal fun JsonObject.s(key: String): String = (this[key] as? JsonPrimitive)?.contentOrNull ?: ""
internal fun JsonObject.i(key: String): Int = s(key).toDoubleOrNull()?.toInt() ?: 0
internal fun JsonObject.list(key: String): List<JsonObject> = (this[key] as? JsonArray)?.map { it.jsonObject } ?: emptyList()

class BackendState(val seed: JsonObject) {
    /** Signature checks and the bootstrap config; null while the app runs with security off. */
    var security: BackendSecurity? = null

    /** Time source in ms; tests may move it. */
    var clock: () -> Long = System::currentTimeMillis
    private val random = SecureRandom()
    private var nextId = 1L

    internal val films: List<JsonObject> = seed.list("films")
    /** The coins a sign-in pays on each day of a streak. */
    internal val signRewards: List<Long> = seed["signRewards"]!!.strings().map { it.toLong() }
    internal val users = mutableMapOf<String, User>()
    internal val accessTokens = mutableMapOf<String, Pair<String, Long>>()
    internal val refreshTokens = mutableMapOf<String, Pair<String, Long>>()
    internal val verifyCodes = mutableMapOf<String, Pair<String, Long>>()
    internal val loginFailures = mutableMapOf<String, Int>()
    internal val captchas = mutableMapOf<String, Int>()
    internal val challenges = mutableMapOf<String, String>()
    internal val challengeTokens = mutableSetOf<String>()
    internal val episodeLikes = mutableMapOf<String, MutableSet<String>>()
    internal val votes = mutableMapOf<String, MutableSet<String>>()
    internal val comments = mutableListOf<MutableMap<String, Any?>>()
    internal val danmaku = mutableListOf<MutableMap<String, Any?>>()
    internal val reports = mutableListOf<Map<String, Any?>>()
    internal val favourites = mutableListOf<MutableMap<String, Any?>>()
    internal val history = mutableMapOf<String, MutableMap<String, MutableMap<String, Any?>>>()
    internal val subscriptions = mutableMapOf<String, MutableSet<String>>()
    internal val feedback = mutableListOf<MutableMap<String, Any?>>()
    internal val messages = mutableListOf<MutableMap<String, Any?>>()
    internal val devices = mutableMapOf<String, MutableMap<String, MutableMap<String, Any?>>>()
    /** The device (its deviceId among the user's [devices]) each access and refresh token was issued to. */
    internal val tokenDevices = mutableMapOf<String, String>()
    internal val configs = mutableMapOf<String, MutableMap<String, JsonElement>>()
    internal val usedCards = mutableSetOf<String>()
    internal val exchangeTokens = mutableMapOf<String, Long>()
    internal val adNonces = mutableMapOf<String, String>()
    /** Nonces ad/signature issued for task_reward ads: their user and the task the ad was for (its slotId). */
    internal val taskAdNonces = mutableMapOf<String, Pair<String, String>>()
    /** The reward-status answer of each task_reward nonce once paid: it pays once, by whichever route asks first. */
    internal val adRewards = mutableMapOf<String, Map<String, Any?>>()
    internal val diagnostics = mutableListOf<JsonObject>()

    /** The key pair whose public half encrypts login passwords (RSA/ECB/PKCS1Padding). */
    internal val loginKeys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()

    fun newId(): String = (nextId++).toString()
    fun randomHex(bytes: Int = 16): String = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }
    val today: Long get() = Math.floorDiv(clock() + 8 * 3600_000L, 86_400_000L)

    /** What the user did today that daily tasks count (task ids claimed, "share:count", "watch:count"). */
    internal fun tasksToday(user: User): MutableMap<String, Int> =
        user.tasksDone.also { if (user.taskDay != today) { it.clear(); user.taskDay = today } }

    internal fun film(id: String): JsonObject =
        films.firstOrNull { it.s("id") == id } ?: throw ApiError(4201, "视频不存在或已下架")

    internal fun userByAccount(account: String): User? =
        users.values.firstOrNull { it.email.equals(account, ignoreCase = true) || it.id == account }

    internal fun hash(password: String, salt: ByteArray): ByteArray =
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(PBEKeySpec(password.toCharArray(), salt, 10_000, 256)).encoded

    internal fun register(email: String, password: String, nickname: String?): User {
        val salt = ByteArray(16).also(random::nextBytes)
        val user = User(newId(), email, nickname?.takeIf { it.isNotBlank() } ?: email.substringBefore('@'), salt, hash(password, salt))
        user.inviteCode = randomHex(3).uppercase()
        users[user.id] = user
        return user
    }

    internal fun setPassword(user: User, password: String) {
        user.salt = ByteArray(16).also(random::nextBytes)
        user.hash = hash(password, user.salt)
    }

    internal fun checkPassword(user: User, password: String): Boolean =
        MessageDigest.isEqual(user.hash, hash(password, user.salt))

    /** Decrypts a password sent encrypted with [loginKeys]' public key (base64 ciphertext). */
    internal fun decryptPassword(encrypted: String): String = try {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, loginKeys.private)
        String(cipher.doFinal(Base64.getDecoder().decode(encrypted)))
    } catch (e: Exception) {
        throw ApiError(4203, "密码未按公钥加密")
    }

    /** New access (2 h) and refresh (30 d) tokens for [user] on [device]. */
    internal fun issueTokens(user: User, device: String): Map<String, Any?> {
        val now = clock()
        val token = randomHex()
        val refresh = randomHex()
        accessTokens[token] = user.id to now + 2 * 3600_000L
        refreshTokens[refresh] = user.id to now + 30 * 86_400_000L
        tokenDevices[token] = device
        tokenDevices[refresh] = device
        return mapOf(
            "token" to token,
            "refreshToken" to refresh,
            "expireTime" to now + 2 * 3600_000L,
            "refreshExpireTime" to (now + 30 * 86_400_000L) / 1000,
            "userInfo" to profile(user),
        )
    }

    internal fun userForToken(token: String): User? =
        accessTokens[token]?.takeIf { it.second > clock() }?.let { users[it.first] }

    internal fun revokeTokens(user: User) {
        accessTokens.values.removeIf { it.first == user.id }
        refreshTokens.values.removeIf { it.first == user.id }
    }

    internal fun profile(user: User): Map<String, Any?> = mapOf(
        "userId" to user.id,
        "email" to user.email,
        "nickname" to user.nickname,
        "avatar" to user.avatar,
        "isVip" to user.isVip(clock()),
        "vipLevelId" to if (user.isVip(clock())) user.vipLevelId else "",
        "vipExpireTime" to user.vipExpireAt,
        "coinBalance" to user.coins,
        "inviteCode" to user.inviteCode,
        "skinId" to user.skinId,
    )

    /** Adds [amount] (may be negative) to [user]'s coins and records why. */
    internal fun addCoins(user: User, amount: Long, reason: String) {
        if (user.coins + amount < 0) throw ApiError(4203, "金币不足")
        user.coins += amount
        user.coinRecords.add(0, mapOf("id" to newId(), "amount" to amount, "balance" to user.coins, "reason" to reason, "createdAt" to clock()))
    }

    /** Extends [user]'s membership at [levelId] by [hours], and tells them in a system notice. */
    internal fun extendVip(user: User, levelId: String, hours: Long) {
        val from = maxOf(user.vipExpireAt, clock())
        user.vipExpireAt = from + hours * 3600_000L
        user.vipLevelId = levelId
        val level = seed.list("vipLevels").firstOrNull { it.s("levelId") == levelId }?.s("name") ?: "会员"
        val until = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(user.vipExpireAt))
        notify(user.id, "system", "${level}已开通", "有效期至 $until")
    }

    internal fun notify(userId: String, type: String, title: String, content: String, extra: Map<String, Any?> = emptyMap()) {
        messages.add(mutableMapOf<String, Any?>("id" to newId(), "userId" to userId, "type" to type, "title" to title,
            "content" to content, "isRead" to false, "createdAt" to clock()).apply { putAll(extra) })
    }

    /** The wire form of a film: the keys the feed, search, calendar, detail and favourite models read. */
    internal fun video(f: JsonObject, origin: String): Map<String, Any?> {
        val id = f.s("id")
        val episodes = f.i("episodes")
        return mapOf(
            "id" to id, "videoId" to id, "title" to f.s("title"), "videoName" to f.s("title"),
            "subTitle" to f.s("subTitle"), "coverUrl" to "$origin/media/img/cover-$id.png",
            "posterUrl" to "$origin/media/img/poster-$id.png", "categoryId" to f.s("categoryId"),
            "typeItemName" to categoryName(f.s("categoryId")), "area" to f.s("area"), "year" to f.s("year"),
            "score" to f["score"], "playCount" to f.i("playCount"), "tags" to f.s("tags"),
            "totalEpisodes" to episodes, "currentEpisodes" to episodes, "isFinished" to (f.s("isFinished") == "true"),
            "updateSchedule" to f.s("updateSchedule"), "customText" to f.s("subTitle"),
            "description" to f.s("description"), "director" to f.s("director"), "actors" to f.s("actors"),
            "billing" to f.s("billing"), "likeCount" to (1..episodes).sumOf { episodeLikes["$id#$it"]?.size ?: 0 },
        )
    }

    internal fun categoryName(id: String): String = seed.list("categories").firstOrNull { it.s("id") == id }?.s("name") ?: ""

    internal fun players(f: JsonObject): List<JsonObject> {
        val codes = (f["players"] as JsonArray).map { (it as JsonPrimitive).content }
        return seed.list("players").filter { it.s("playerCode") in codes }
    }

    companion object {
        fun loadSeed(): JsonObject {
            val text = BackendState::class.java.classLoader.getResourceAsStream("backend/seed.json")!!.use { it.readBytes().decodeToString() }
            return backendJson.parseToJsonElement(text).jsonObject
        }
    }
}

internal fun JsonElement.strings(): List<String> = jsonArray.map { (it as JsonPrimitive).content }
