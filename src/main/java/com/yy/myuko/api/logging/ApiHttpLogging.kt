/*
 * Logs each request's method and URL, then its status, URL and response body cut to maxBodyChars
 * characters, through Kermit at debug level. It hooks HttpSend, so it sees each send attempt. When
 * a response carries X-Encrypted and a decrypt function is configured, the body is decrypted
 * before logging. If decryption throws, the raw bytes are logged instead.
 */
package com.yy.myuko.api.logging

import co.touchlab.kermit.Logger
import io.ktor.client.call.save
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.plugin
import io.ktor.client.statement.readRawBytes

class ApiHttpLoggingConfig {
    var enabled: Boolean = false

    /** 响应体最多记录的字符数。 */
    var maxBodyChars: Int = 4096

    /** 带 X-Encrypted 的响应体先经它解密再记录；null 时按原字节记录。 */
    var decryptResponseBody: ((ByteArray) -> ByteArray)? = null
}

/**
 * HTTP 日志：每个请求记录方法、地址、状态码与（截断后的）响应体。
 */
val ApiHttpLogging: ClientPlugin<ApiHttpLoggingConfig> = createClientPlugin("ApiHttpLogging", ::ApiHttpLoggingConfig) {
    // Off by default: nothing is hooked unless enabled is set.
    if (!pluginConfig.enabled) return@createClientPlugin
    val maxChars = pluginConfig.maxBodyChars
    val decrypt = pluginConfig.decryptResponseBody
    val log = Logger.withTag("ApiHttpLogging")
    client.plugin(HttpSend).intercept { request ->
        log.d { "--> ${request.method.value} ${request.url.buildString()}" }
        // The body is buffered so that logging it leaves it readable for the caller.
        val call = execute(request).save()
        // Reading the bytes here does not consume the caller's body, because save() has already
        // buffered it.
        val raw = call.response.readRawBytes()
        val bytes = if (call.response.headers["X-Encrypted"] != null && decrypt != null) {
            // A decrypt failure must not fail the request, so the undecrypted bytes are logged
            // instead.
            runCatching { decrypt(raw) }.getOrDefault(raw)
        } else raw
        // take counts characters after UTF-8 decoding; with maxChars 4096, a 10000-character body
        // logs only its first 4096 characters.
        log.d { "<-- ${call.response.status.value} ${request.url.buildString()} ${bytes.decodeToString().take(maxChars)}" }
        call
    }
}
