/*
 * Stands in for the backend's security layer (on when the app runs with api.security.enabled): the
 * sealed bootstrap config, request signatures with their time window and nonce replay check, and the
 * key / config version headers the heartbeat interceptor compares.
 */
package com.yy.myuko.stubs.backend

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import kotlinx.serialization.json.JsonObject
import com.yy.myuko.feature.encryptionsdk.EncryptionSDK
import com.yy.myuko.feature.encryptionsdk.newForDevice
import io.ktor.server.request.receive
import io.ktor.server.routing.post
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * What the server shares with an app built with security on: its [appId] and the 32-byte
 * [bootstrapSecret] (the four app-config payload segments, in order). The secrets handed out in the
 * bootstrap config are the server's own.
 */
class BackendSecurity(
    val appId: String,
    private val bootstrapSecret: ByteArray,
    val keyVersion: Int = 1,
    val configVersion: Long = 1,
) {
    private val random = SecureRandom()
    private fun hex(bytes: Int) = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }
    val signSecret = hex(32)
    val masterSecret = hex(32)
    val fpSecret = hex(32)
    internal val seenNonces = LinkedHashMap<String, Long>()

    /**
     * Key for a bootstrap download stamped [epochSeconds]: HMAC-SHA512(bootstrapSecret,
     * "appId:window"), window = seconds / 300, first 32 bytes (the client tries the windows around it).
     */
    internal fun bootstrapKey(epochSeconds: Long): ByteArray =
        hmac("HmacSHA512", bootstrapSecret, "$appId:${epochSeconds / 300}").copyOf(32)

    /** The transport cipher of a negotiated device: the client's own device-bound EncryptionSDK. */
    internal fun transportSdk(deviceId: String?): EncryptionSDK =
        newForDevice(masterSecret, deviceId?.takeIf { it.isNotBlank() } ?: throw ApiError(4203, "缺少 X-Device-Id"))

    /** X-Signature: hex HMAC-SHA256(signSecret, "timestamp\nnonce\nappId"). */
    fun sign(timestamp: Long, nonce: String, appId: String): String =
        hmac("HmacSHA256", signSecret.toByteArray(), "$timestamp\n$nonce\n$appId").joinToString("") { "%02x".format(it) }

    /** The bootstrap config JSON sealed as [12-byte nonce][AES-256-GCM ciphertext + tag]. */
    internal fun sealedConfig(now: Long, epochSeconds: Long): ByteArray {
        val json = configJson(now)
        val nonce = ByteArray(12).also(random::nextBytes)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(bootstrapKey(epochSeconds), "AES"), GCMParameterSpec(128, nonce))
        return nonce + cipher.doFinal(json.toByteArray())
    }

    private fun configJson(now: Long) = toJson(mapOf(
        "serverTime" to now, "signSecret" to signSecret, "masterSecret" to masterSecret, "keyVersion" to keyVersion,
        "configVersion" to configVersion, "fpAlgo" to mapOf("version" to 1, "hmacSecret" to fpSecret),
        "mbase64Table" to mapOf("tableStr" to "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_"),
    )).toString()

    private fun hmac(algorithm: String, key: ByteArray, message: String): ByteArray =
        Mac.getInstance(algorithm).run { init(SecretKeySpec(key, algorithm)); doFinal(message.toByteArray()) }
}

/** Paths answered without a signature, as the client's ApiSecurity lists them. */
private val SIGN_FREE = listOf(
    "$CLIENT/auth/bootstrap.jpg", "$CLIENT/auth/negotiate", "/api/v1/user/encrypt-key", "/api/v1/user/login-config",
    "/api/v1/manage/no_auth/sys_admin/encrypt-key",
)

/**
 * Checks a call's signature headers when security is on: unknown app 403, bad or missing signature
 * 4104, timestamp more than 5 minutes off 4105, a nonce seen before 4107.
 */
internal fun Req.checkSignature(security: BackendSecurity, path: String) {
    if (header("X-App-Id") != security.appId) throw ApiError(403, "未知应用")
    if (SIGN_FREE.any { path.startsWith(it) }) return
    val timestamp = header("X-Timestamp")?.toLongOrNull() ?: throw ApiError(4104, "缺少签名")
    val nonce = header("X-Nonce") ?: throw ApiError(4104, "缺少签名")
    val now = state.clock()
    if (kotlin.math.abs(now - timestamp) > 300_000) throw ApiError(4105, "请求时间偏差过大")
    if (header("X-Signature") != security.sign(timestamp, nonce, security.appId)) throw ApiError(4104, "签名无效")
    security.seenNonces.entries.removeIf { now - it.value > 300_000 }
    if (security.seenNonces.put(nonce, now) != null) throw ApiError(4107, "重复请求")
}

internal fun Route.securityRoutes(state: BackendState) {
    get("$CLIENT/auth/bootstrap.jpg") {
        val security = state.security
        val appId = call.request.queryParameters["appId"]
        if (security == null || appId != security.appId) {
            call.respondText("", status = HttpStatusCode.NotFound)
            return@get
        }
        val stamp = call.request.queryParameters["t"]?.toLongOrNull() ?: state.clock()
        call.respondBytes(security.sealedConfig(state.clock(), stamp / 1000), ContentType.Image.JPEG)
    }
    /**
     * Negotiation: the body is {deviceId, platform} sealed with the device-bound SDK; data answers
     * {deviceId, renegotiateAt} sealed with the master-secret SDK, in base64.
     */
    post("$CLIENT/auth/negotiate") {
        val security = state.security
        val deviceId = call.request.headers["X-Device-Id"].orEmpty()
        val request = if (security == null || deviceId.isBlank()) null else runCatching {
            backendJson.parseToJsonElement(security.transportSdk(deviceId).decrypt(call.receive<ByteArray>()).decodeToString()) as JsonObject
        }.getOrNull()
        val answer = if (security == null || request == null || request.s("deviceId") != deviceId) envelope(400, "协商失败", null) else {
            val secret = toJson(mapOf("deviceId" to deviceId, "renegotiateAt" to state.clock() + 3600_000L)).toString()
            envelope(200, "success", Base64.getEncoder().encodeToString(EncryptionSDK.create(security.masterSecret).encrypt(secret.toByteArray())))
        }
        call.respondText(answer.toString(), ContentType.Application.Json)
    }
}
