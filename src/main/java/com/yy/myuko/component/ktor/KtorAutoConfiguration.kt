/*
 * Registers the default JSON and the shared Ktor HttpClient when Koin starts, from the
 * "ktor.client" section or the KtorProperties defaults when that section is absent. Each binding
 * is skipped when a matching definition already exists, so an app module that binds its own Json
 * under the same qualifier, or any HttpClient, wins. The client is built on first lookup: it takes
 * the Json from Koin, installs the standard plugins, then hands its configuration to every
 * function-typed installer in the registry, sorted by qualifier name. Closing Koin closes the
 * client.
 */
package com.yy.myuko.component.ktor

import com.yy.myuko.component.koin.KoinProperties
import com.yy.myuko.component.koin.configuration.KoinAutoConfiguration
import com.yy.myuko.component.koin.configuration.KoinBootQualifiers
import com.yy.myuko.component.koin.configuration.koinAutoConfiguration
import com.yy.myuko.component.koin.configuration.missInstances
import com.yy.myuko.component.koin.decodeSection
import com.yy.myuko.component.koin.managedKoinProperties
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier._q
import org.koin.core.scope.Scope
import org.koin.dsl.onClose

/**
 * The JSON the HttpClient reads and writes bodies with.
 */
val KoinBootQualifiers.ktorJsonQualifier: Qualifier get() = _q("KtorJson")

/**
 * Binds the JSON (under [ktorJsonQualifier]) and the shared [HttpClient] from the "ktor.client"
 * properties, each only when the app has not bound its own.
 */
val KtorAutoConfiguration: KoinAutoConfiguration = koinAutoConfiguration {
    // Decoded once when the auto-configuration runs; the definitions below capture these values,
    // so later property writes do not reach them.
    val properties = koin.getOrNull<KoinProperties>(managedKoinProperties)
        ?.decodeSection("ktor.client", KtorProperties.serializer())
        ?: KtorProperties()
    module {
        // A non-type qualifier counts any definition under KtorJson, whatever its type.
        if (missInstances(KoinBootQualifiers.ktorJsonQualifier)) {
            single<Json>(KoinBootQualifiers.ktorJsonQualifier) { createJson(properties.contentNegotiation.json) }
        }
        if (missInstances(TypeQualifier(HttpClient::class))) {
            // onClose receives the instance or null, hence the safe call.
            single<HttpClient> { createHttpClient(properties, this) } onClose { it?.close() }
        }
    }
}

/**
 * Maps the three flags straight onto the Json builder; every other Json setting keeps the library
 * default.
 */
private fun createJson(config: KtorProperties.JsonConfig): Json = Json {
    ignoreUnknownKeys = config.ignoreUnknownKeys
    encodeDefaults = config.encodeDefaults
    coerceInputValues = config.coerceInputValues
}

/**
 * An OkHttp client with the configured defaults, then every client installer the modules bound:
 * each function-typed definition under a qualifier (e.g. the addressing and API plugins), applied
 * in the order of their qualifier names.
 */
private fun createHttpClient(properties: KtorProperties, scope: Scope): HttpClient = HttpClient(OkHttp) {
    // Failed sends become exceptions only through the API validator, not on status alone.
    expectSuccess = false
    install(DefaultRequest) {
        // An empty url sets no default URL; the configured headers are appended to every request.
        if (properties.request.url.isNotEmpty()) url(properties.request.url)
        properties.request.headers.forEach { (name, value) -> headers.append(name, value) }
    }
    install(ContentNegotiation) {
        json(scope.get<Json>(KoinBootQualifiers.ktorJsonQualifier))
    }
    install(HttpTimeout) {
        requestTimeoutMillis = properties.timeout.requestTimeoutMillis
        connectTimeoutMillis = properties.timeout.connectTimeoutMillis
        socketTimeoutMillis = properties.timeout.socketTimeoutMillis
    }
    install(HttpRequestRetry) {
        maxRetries = properties.retry.maxRetries
        retryOnExceptionReplayable(properties.retry.retryOnTimeout)
        // Server-error retries reuse maxRetries as their own limit.
        if (properties.retry.retryOnServerErrors) retryOnServerErrors(properties.retry.maxRetries)
        // Waits grow exponentially from baseDelayMs between attempts.
        exponentialDelay(baseDelayMs = properties.retry.baseDelayMs)
    }
    install(HttpCookies)
    install(WebSockets) {
        pingIntervalMillis = properties.webSocket.pingIntervalMillis
    }
    // Off by default, since logging.enabled defaults to false.
    if (properties.logging.enabled) {
        install(Logging) {
            logger = KermitKtorLoggerAdapter()
            level = LogLevel.INFO
        }
    }
    // Installers run after every plugin above, so their settings override these defaults.
    clientInstallers(scope).forEach { it(this) }
}

/**
 * Picks definitions whose primary type is Function1, that carry a qualifier and live in the same
 * scope as the lookup; distinct drops a definition registered under several keys, and sorting by
 * qualifier value fixes the install order, e.g. qualifier "a" before "b".
 */
@OptIn(KoinInternalApi::class)
@Suppress("UNCHECKED_CAST")
private fun clientInstallers(scope: Scope): List<(HttpClientConfig<*>) -> Unit> =
    scope.getKoin().instanceRegistry.instances.values
        .map { it.beanDefinition }
        .filter { it.primaryType == Function1::class && it.qualifier != null && it.scopeQualifier == scope.scopeQualifier }
        .distinct()
        .sortedBy { it.qualifier!!.value }
        .map { scope.get<Function1<*, *>>(Function1::class, it.qualifier) as (HttpClientConfig<*>) -> Unit }
