/*
 * Links outgoing HTTP calls to playback diagnostic sessions. The session id is stored in the
 * call's attributes when the request starts, and it is read back when the response arrives so the
 * server's trace id can be filed on that session.
 */
package com.yy.myuko.shared.data.playback.http

import com.yy.myuko.shared.domain.playback.usecase.PlaybackDiagnosticSessionStore
import com.yy.myuko.shared.domain.playback.usecase.currentPlaybackDiagnosticSessionId
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.util.AttributeKey

class PlaybackDiagnosticTraceConfig {
    var sessionStore: PlaybackDiagnosticSessionStore? = null
}

private val DiagnosticSessionIdKey = AttributeKey<String>("PlaybackDiagnosticSessionId")

/** 服务端 trace id 所在的响应头。 */
private const val TRACE_ID_HEADER = "X-Trace-Id"

/**
 * 请求发出时记下调用方协程的诊断会话 id；响应带回 trace id 时记到该会话上。
 */
val playbackDiagnosticTracePlugin = createClientPlugin("PlaybackDiagnosticTrace", ::PlaybackDiagnosticTraceConfig) {
    // Read once at install time; with no store configured, the plugin still tags requests but
    // records nothing.
    val store = pluginConfig.sessionStore
    onRequest { request, _ ->
        currentPlaybackDiagnosticSessionId()?.let { request.attributes.put(DiagnosticSessionIdKey, it) }
    }
    onResponse { response ->
        val sessionId = response.call.attributes.getOrNull(DiagnosticSessionIdKey) ?: return@onResponse
        val traceId = response.headers[TRACE_ID_HEADER] ?: return@onResponse
        store?.session(sessionId)?.addServerTraceId(traceId)
    }
}
