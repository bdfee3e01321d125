/*
 * Entry point of the property DSL: ktor on KoinProperties opens a scope rooted at "ktor". The
 * nested client, contentNegotiation and json scopes each extend that key path. Lazily created
 * default instances of the KtorProperties config classes are also held here.
 */
package com.yy.myuko.component.ktor

import com.yy.myuko.component.koin.KoinProperties

/**
 * Each default is built from its no-argument constructor on first access.
 */
private val _retryConfigDefaults: KtorProperties.RetryConfig by lazy {
	KtorProperties.RetryConfig()
}

private val _requestConfigDefaults: KtorProperties.RequestConfig by lazy {
	KtorProperties.RequestConfig()
}

private val _jsonConfigDefaults: KtorProperties.JsonConfig by lazy {
	KtorProperties.JsonConfig()
}

private val _webSocketConfigDefaults: KtorProperties.WebSocketConfig by lazy {
	KtorProperties.WebSocketConfig()
}

private val _contentNegotiationConfigDefaults: KtorProperties.ContentNegotiationConfig by lazy {
	KtorProperties.ContentNegotiationConfig()
}

private val _timeoutDefaults: KtorProperties.Timeout by lazy {
	KtorProperties.Timeout()
}

private val _loggingDefaults: KtorProperties.Logging by lazy {
	KtorProperties.Logging()
}

/**
 * The block runs at once, and its setters write straight into this KoinProperties.
 */
fun KoinProperties.ktor(block: KtorPropertiesScope.() -> Unit) = KtorPropertiesScope(this, "ktor").block()
