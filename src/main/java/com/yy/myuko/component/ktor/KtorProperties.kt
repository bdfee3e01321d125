package com.yy.myuko.component.ktor

import com.yy.myuko.component.koin.KoinPropInstance
import kotlinx.serialization.Serializable

/**
 * The shared HttpClient's settings under "ktor.client" (e.g. ktor.client.request.url is the
 * backend base URL every relative request path is resolved against).
 */
@Serializable
@KoinPropInstance(preKey = "ktor.client", namedInstances = false)
data class KtorProperties(
    val request: RequestConfig = RequestConfig(),
    val retry: RetryConfig = RetryConfig(),
    val timeout: Timeout = Timeout(),
    val contentNegotiation: ContentNegotiationConfig = ContentNegotiationConfig(),
    val webSocket: WebSocketConfig = WebSocketConfig(),
    val logging: Logging = Logging(),
) {
    /** Default request: base [url] and headers sent with every request. */
    @Serializable
    data class RequestConfig(
        val url: String = "",
        val headers: Map<String, String> = emptyMap(),
    )

    /** Retries of failed sends: network errors always, timeouts and 5xx responses when set. */
    @Serializable
    data class RetryConfig(
        val maxRetries: Int = 2,
        val retryOnTimeout: Boolean = true,
        val retryOnServerErrors: Boolean = false,
        val baseDelayMs: Long = 500,
    )

    @Serializable
    data class Timeout(
        val requestTimeoutMillis: Long = 30_000,
        val connectTimeoutMillis: Long = 10_000,
        val socketTimeoutMillis: Long = 30_000,
    )

    @Serializable
    data class ContentNegotiationConfig(
        val json: JsonConfig = JsonConfig(),
    )

    @Serializable
    data class JsonConfig(
        val ignoreUnknownKeys: Boolean = true,
        val encodeDefaults: Boolean = false,
        val coerceInputValues: Boolean = false,
    )

    @Serializable
    data class WebSocketConfig(
        val pingIntervalMillis: Long = 20_000,
    )

    /** HTTP logging through Kermit (tag "Ktor"). */
    @Serializable
    data class Logging(
        val enabled: Boolean = false,
    )
}
