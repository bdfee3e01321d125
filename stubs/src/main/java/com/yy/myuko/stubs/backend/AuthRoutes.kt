/*
 * Stands in for the backend's account endpoints: login key and config, register, login (with the
 * 419 slider challenge after failed attempts), token refresh, verify codes, password reset, e-mail
 * binding, captcha, profile.
 */
package com.yy.myuko.stubs.backend

import io.ktor.http.HttpStatusCode
import io.ktor.server.routing.Route
import java.util.Base64

/**
 * Routes keep their state in BackendState, shared between calls. send-verify-code stores a code
 * and its send time per e-mail, and checkCode accepts it once. After three failed logins for an
 * account, login needs an X-Challenge-Token; captcha/verify issues one, and login uses it up. Each
 * successful sign-in goes through signIn, which records the device before issuing tokens.
 */
private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

/** The sign-free key and config paths outside the client prefix. */
internal fun Route.userRoutes(state: BackendState) {
    val key: Req.() -> Any? = {
        mapOf("success" to true, "message" to "", "publicKey" to Base64.getEncoder().encodeToString(state.loginKeys.public.encoded))
    }
    api("/api/v1/user/encrypt-key", key)
    api("/api/v1/manage/no_auth/sys_admin/encrypt-key", key)
    api("/api/v1/user/login-config") {
        mapOf(
            "emailWhitelist" to state.seed["emailWhitelist"],
            "passwordMinLength" to 6,
            "passwordMaxLength" to 32,
            "registerEnabled" to true,
            "captchaAfterFailures" to 3,
        )
    }
}

internal fun Route.authRoutes(state: BackendState) {
    api("auth/send-verify-code") {
        val email = need("email")
        if (!EMAIL.matches(email)) throw ApiError(4203, "邮箱格式不正确")
        val scene = need("scene")
        val known = state.userByAccount(email) != null
        if (scene == "register" && known) throw ApiError(400, "邮箱已注册")
        if (scene != "register" && !known && scene != "bind") throw ApiError(404, "邮箱未注册")
        val last = state.verifyCodes[email]
        val wait = last?.let { 60 - (state.clock() - it.second) / 1000 } ?: 0
        if (wait > 0) throw ApiError(429, "发送太频繁", mapOf("retryAfter" to wait))
        val code = (100000 + state.randomHex(3).toInt(16) % 900000).toString()
        state.verifyCodes[email] = code to state.clock()
        // The stand-in is the mailbox too: the mail it would send is printed.
        println("[mail] to $email: $code")
        mapOf("success" to true, "message" to "验证码已发送", "retryAfter" to 60)
    }
    api("auth/register") {
        val email = need("email")
        val password = need("password")
        if (!EMAIL.matches(email)) throw ApiError(4203, "邮箱格式不正确")
        if (password.length < 6) throw ApiError(4203, "密码至少 6 位")
        if ((str("passwordConfirm") ?: str("confirmPassword") ?: password) != password) throw ApiError(4203, "两次密码不一致")
        checkCode(email, str("verifyCode") ?: str("captcha"))
        if (state.userByAccount(email) != null) throw ApiError(4207, "邮箱已注册")
        val user = state.register(email, password, str("nickname"))
        (str("inviteCode") ?: str("invitationCode"))?.takeIf { it.isNotBlank() }?.let { bindInvite(user, it) }
        signIn(user) + mapOf("message" to "注册成功")
    }
    api("auth/login") {
        val account = str("account") ?: need("email")
        val encrypted = need("password")
        if ((state.loginFailures[account] ?: 0) >= 3) {
            val token = header("X-Challenge-Token")
            if (token == null || !state.challengeTokens.remove(token)) {
                val challengeId = state.randomHex()
                state.challenges[challengeId] = account
                throw ApiError(419, "请完成验证", mapOf("challengeId" to challengeId, "challengeType" to "slider"))
            }
        }
        val user = state.userByAccount(account)
        if (user == null || !state.checkPassword(user, state.decryptPassword(encrypted))) {
            state.loginFailures[account] = (state.loginFailures[account] ?: 0) + 1
            throw ApiError(400, "邮箱或密码错误")
        }
        state.loginFailures.remove(account)
        signIn(user)
    }
    api("auth/refresh-token") {
        val old = need("refreshToken")
        val entry = state.refreshTokens.remove(old)?.takeIf { it.second > state.clock() }
            ?: throw ApiError(401, "刷新令牌无效", http = HttpStatusCode.Unauthorized)
        signIn(state.users.getValue(entry.first), state.tokenDevices[old])
    }
    api("auth/logout") {
        userOrNull?.let { state.revokeTokens(it) }
        mapOf("success" to true)
    }
    api("auth/reset-password") {
        val email = need("email")
        val password = need("password")
        if (password != need("passwordConfirm")) throw ApiError(4203, "两次密码不一致")
        checkCode(email, str("verifyCode"))
        val user = state.userByAccount(email) ?: throw ApiError(404, "邮箱未注册")
        state.setPassword(user, password)
        state.revokeTokens(user)
        mapOf("success" to true, "message" to "密码已重置")
    }
    api("auth/bind-email") {
        val user = user()
        val email = need("email")
        checkCode(email, str("verifyCode"))
        if (state.userByAccount(email)?.takeIf { it !== user } != null) throw ApiError(4207, "邮箱已被绑定")
        user.email = email
        mapOf("success" to true, "message" to "绑定成功")
    }
    api("auth/email-whitelist") { mapOf("list" to state.seed["emailWhitelist"]) }
    api("auth/captcha/generate") {
        val width = int("width", 300)
        val captchaId = state.randomHex()
        val x = 60 + state.randomHex(1).toInt(16) % (width - 120).coerceAtLeast(1)
        state.captchas[captchaId] = x
        val img = "data:image/png;base64," + Base64.getEncoder().encodeToString(
            BackendServer::class.java.classLoader.getResourceAsStream("backend/media/placeholder.png")!!.use { it.readBytes() })
        mapOf("captchaId" to captchaId, "backgroundImage" to img, "sliderImage" to img, "sliderY" to int("height", 150) / 3)
    }
    api("auth/captcha/verify") {
        // One slide per image; the challenge stays open until a slide passes (a failed one reloads a new image for it).
        val target = state.captchas.remove(need("captchaId")) ?: throw ApiError(420, "验证已过期")
        val challengeId = str("challengeId")
        if (challengeId != null && challengeId !in state.challenges) throw ApiError(420, "验证已过期")
        if (kotlin.math.abs(int("x", -100) - target) > 8) throw ApiError(400, "验证失败")
        challengeId?.let { state.challenges.remove(it) }
        val token = state.randomHex()
        state.challengeTokens.add(token)
        mapOf("token" to token)
    }
    api("user/info") { state.profile(user()) }
    api("user/update-profile") {
        val user = user()
        str("nickname")?.takeIf { it.isNotBlank() }?.let { user.nickname = it.take(20) }
        str("avatar")?.takeIf { it.isNotBlank() }?.let { user.avatar = it }
        state.profile(user)
    }
    api("user/change-password") {
        val user = user()
        if (!state.checkPassword(user, state.decryptPassword(need("oldPassword")))) throw ApiError(400, "原密码错误")
        val password = state.decryptPassword(need("newPassword"))
        if (password.length < 6) throw ApiError(4203, "密码至少 6 位")
        state.setPassword(user, password)
        state.revokeTokens(user)
        mapOf("success" to true)
    }
    api("user/default-avatars") { mapOf("avatars" to state.seed["avatars"]!!.strings().map { mapOf("id" to it, "url" to "$origin/media/img/$it.png") }) }
}

/**
 * Tokens for [user], whose device is recorded (first login, name, platform, last active): the one the
 * app names (deviceId, X-Device-Id), else the refreshed session's [device], else a new one for this sign-in.
 */
internal fun Req.signIn(user: User, device: String? = null): Map<String, Any?> {
    val id = str("deviceId") ?: header("X-Device-Id") ?: device ?: state.randomHex(8)
    recordDevice(user, id, header("X-Platform"))
    return state.issueTokens(user, id)
}

/** Records [user]'s device [id] as active now, with the name the request gives and [platform]; its first login stays. */
internal fun Req.recordDevice(user: User, id: String, platform: String?) {
    val now = state.clock()
    state.devices.getOrPut(user.id) { linkedMapOf() }.getOrPut(id) { mutableMapOf("deviceId" to id, "firstLoginAt" to now) } += mapOf(
        "deviceName" to (str("deviceName") ?: "Android"), "platform" to (platform ?: "android"), "lastActiveAt" to now)
}

/** A verify code is good once, for ten minutes. */
internal fun Req.checkCode(email: String, code: String?) {
    val sent = state.verifyCodes[email]
    if (sent == null || sent.first != code || state.clock() - sent.second > 600_000) throw ApiError(4203, "验证码错误或已过期")
    state.verifyCodes.remove(email)
}

/** Binds [user] to the inviter of [code]; both get coins. */
internal fun Req.bindInvite(user: User, code: String) {
    if (user.invitedBy != null) throw ApiError(4207, "已绑定邀请码")
    val inviter = state.users.values.firstOrNull { it.inviteCode.equals(code, true) && it !== user } ?: throw ApiError(404, "邀请码不存在")
    user.invitedBy = inviter.id
    state.addCoins(inviter, INVITER_COINS.toLong(), "邀请好友")
    state.addCoins(user, INVITEE_COINS.toLong(), "填写邀请码")
}

internal const val INVITER_COINS = 50
internal const val INVITEE_COINS = 20
