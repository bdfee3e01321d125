/*
 * Holds the api.* Koin properties for the HTTP client and its security features as nested
 * serializable groups, each with its own defaults. With the defaults, security, encrypted
 * transport, heartbeat, renegotiation, sign retry and HTTP logging are off. The bootstrap, device
 * fingerprint and encryption SDK groups default to enabled. Field names follow the key segments,
 * for example api.heartbeat.intervalMs.
 */
package com.yy.myuko.api.secure

import com.yy.myuko.component.koin.KoinPropInstance
import kotlinx.serialization.Serializable

/**
 * API 客户端与安全栈的配置（Koin 属性 `api.*`）。默认关闭整个安全栈。
 */
@Serializable
@KoinPropInstance(namedInstances = false, preKey = "api")
data class ApiProperties(
    val security: Security = Security(),
    val appconfig: AppConfig = AppConfig(),
    val bootstrap: Bootstrap = Bootstrap(),
    val deviceFingerprint: DeviceFingerprint = DeviceFingerprint(),
    val encryptionSdk: EncryptionSdk = EncryptionSdk(),
    val encryptedTransport: EncryptedTransport = EncryptedTransport(),
    val heartbeat: Heartbeat = Heartbeat(),
    val renegotiate: Renegotiate = Renegotiate(),
    val signRetry: SignRetry = SignRetry(),
    val httpLogging: HttpLogging = HttpLogging(),
) {
    /**
     * Matches ApiSecurityConfig's fields and defaults: security is off, signing is on and the
     * bootstrap wait is 10000 ms.
     */
    @Serializable
    data class Security(
        val appId: String = "",
        val enabled: Boolean = false,
        val signatureEnabled: Boolean = true,
        val bootstrapTimeoutMs: Long = 10000,
    )

    /** 引导配置装配用的 hex 片段，原样交给 native 装配。 */
    @Serializable
    data class AppConfig(
        val payload0: String = "",
        val payload1: String = "",
        val payload2: String = "",
        val payload3: String = "",
        val payloadV: String = "",
    )

    /**
     * backgroundRefreshThresholdMs defaults to 1_800_000 ms, which is 30 minutes.
     */
    @Serializable
    data class Bootstrap(
        val enabled: Boolean = true,
        val backgroundRefreshThresholdMs: Long = 1_800_000,
    )

    /**
     * specialEdition defaults to false; the 10000 ms timeout matches the one in Security.
     */
    @Serializable
    data class DeviceFingerprint(
        val enabled: Boolean = true,
        val bootstrapTimeoutMs: Long = 10000,
        val specialEdition: Boolean = false,
    )

    @Serializable
    data class EncryptionSdk(
        val enabled: Boolean = true,
    )

    /**
     * Matches the timing and retry fields of ApiEncryptedTransportPluginConfig, including its
     * 10000 ms defaults and disabled decrypt retry.
     */
    @Serializable
    data class EncryptedTransport(
        val enabled: Boolean = false,
        val sdkAwaitTimeoutMs: Long = 10000,
        val retryOnDecryptFailure: Boolean = false,
        val retryTimeoutMs: Long = 10000,
    )

    /**
     * intervalMs 30000 means one beat every 30 seconds, in the same units as HeartbeatScheduler's
     * intervalMs.
     */
    @Serializable
    data class Heartbeat(
        val enabled: Boolean = false,
        val intervalMs: Long = 30000,
        val urlPath: String = "/api/v1/app/client/device/heartbeat",
    )

    @Serializable
    data class Renegotiate(
        val enabled: Boolean = false,
    )

    @Serializable
    data class SignRetry(
        val enabled: Boolean = false,
        val retryTimeoutMs: Long = 10000,
    )

    /**
     * maxBodyChars matches ApiHttpLoggingConfig's default of 4096.
     */
    @Serializable
    data class HttpLogging(
        val enabled: Boolean = false,
        val maxBodyChars: Int = 4096,
    )
}
