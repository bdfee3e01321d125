/*
 * Routes each outgoing Ktor request through the addressing client's endpoint topology. The
 * HttpSend interceptor first lets the revive gate decide whether to force a re-resolve. It then
 * looks up endpoints for the request's host through awaitEndpointGroups and filters them by
 * protocol. With no endpoints it sends the request unchanged; otherwise routeWithRetry rewrites
 * the builder via applyEndpoint on each attempt and classifies the result by status code.
 */
package com.yy.myuko.component.ktor.addressing

import com.yy.myuko.component.ktor.isReplayable
import com.yy.myuko.feature.addressing.AddressingClient
import com.yy.myuko.feature.addressing.model.ClientState
import com.yy.myuko.feature.addressing.model.Endpoint
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.plugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.content.OutgoingContent
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

/** 客户端仍处于启动/解析/恢复的过渡状态：此时拓扑为空并不代表没有可用 endpoint，
 *  请求会在此短暂等待过渡结束，避免把过渡期的空拓扑当成最终结果。 */
private val PENDING_STATES = setOf(
    ClientState.Initializing,
    ClientState.Resolving,
    ClientState.Recovering,
)

/**
 * Ktor 寻址层插件：在 [HttpSend] 上拦截请求，按 [AddressingClient.endpointGroups] 做 endpoint 路由与失败上报。
 *
 * 行为：
 * - 每个请求进入时按原 host 取当前 endpoints（解析过渡期间最多等待 resolveTimeoutMs；离线时不等待）
 * - 过滤掉不在 [SUPPORTED_PROTOCOLS] 中的 endpoint 后为空：按原请求直接发送
 * - 否则走重试路由，每次失败调用 [AddressingClient.reportEndpointFailure]；请求体不可重放时只尝试一次
 */
val AddressingPlugin: ClientPlugin<AddressingPluginConfig> = createClientPlugin(
    name = "Addressing",
    createConfiguration = ::AddressingPluginConfig,
) {
    val registry = pluginConfig.registry
    val resolveTimeoutMs = pluginConfig.resolveTimeoutMs
    val maxAttempts = pluginConfig.maxAttempts
    val isOnline = pluginConfig.isOnline
    val client = registry.client
    // 每个 Ktor client 一个 gate，随插件闭包长期存活。
    val gate = UnreachableReviveGate(pluginConfig.reviveMinInterval)

    // The host is read before routeWithRetry calls applyEndpoint on the same builder, so failure
    // reports stay keyed by the caller's host after rewrites.
    this.client.plugin(HttpSend).intercept { request ->
        val originalHost = request.url.host

        // 按需触发寻址客户端重新解析。
        gate.reviveIfNeeded(client.state.value, isOnline) { client.forceResolve() }

        // A host absent from the topology yields an empty list, so the request falls through to a
        // plain send.
        val endpoints = resolveEndpoints(client, originalHost, resolveTimeoutMs, isOnline)
            .filter { it.protocol in SUPPORTED_PROTOCOLS }

        if (endpoints.isEmpty()) {
            return@intercept execute(request)
        }

        // 不可重放的请求体（一次性消费的流式 OutgoingContent 等）发送一次即告耗尽，
        // 这类请求退化为单次尝试，跳过重试循环。
        val outgoing = request.body as? OutgoingContent
        // A body that is not OutgoingContent makes the cast yield null and keeps the full count.
        // For example, maxAttempts 3 with such a body gives 3 tries, while a non-replayable stream
        // gives 1.
        val attempts = if (outgoing == null || outgoing.isReplayable()) maxAttempts else 1
        routeWithRetry(
            snapshot = endpoints,
            maxAttempts = attempts,
            onReport = { endpoint ->
                (endpoint.ip ?: endpoint.host)?.let { client.reportEndpointFailure(originalHost, it, endpoint.port) }
            },
        ) { endpoint ->
            applyEndpoint(request, endpoint)
            // execute sends the builder as just rewritten, so each attempt targets the endpoint
            // applied right before it.
            classifySend({ call: HttpClientCall -> call.response.status.value }) { execute(request) }
        }
    }
}

/** 把当前 endpoint 写入 request 的 url（优先 ip，其次 host）。两者均为空时保持原 url 不变。 */
private fun applyEndpoint(builder: HttpRequestBuilder, endpoint: Endpoint) {
    val targetHost = endpoint.ip ?: endpoint.host ?: return
    builder.url.host = targetHost
    builder.url.port = endpoint.port
    // Protocols other than http and https keep the current scheme, even though host and port were
    // already replaced.
    builder.url.protocol = when (endpoint.protocol) {
        "https" -> URLProtocol.HTTPS
        "http" -> URLProtocol.HTTP
        else -> builder.url.protocol
    }
}

/**
 * 离线时直接返回空拓扑。拓扑为空且状态仍处 [PENDING_STATES] 时挂起等待，直到拓扑非空或状态离开过渡态，
 * 最多等待 [timeoutMs]；之后返回 [endpointGroups] 的最新值。
 */
suspend fun awaitEndpointGroups(
    states: StateFlow<ClientState>,
    endpointGroups: StateFlow<Map<String, List<Endpoint>>>,
    timeoutMs: Long,
    isOnline: () -> Boolean,
): Map<String, List<Endpoint>> {
    if (!isOnline()) return emptyMap()
    if (states.value in PENDING_STATES && endpointGroups.value.isEmpty()) {
        withTimeoutOrNull(timeoutMs) {
            // combine emits the current pair at once, so a state change between the check above
            // and collection ends the wait immediately.
            combine(endpointGroups, states) { groups, state -> groups to state }
                .first { (groups, state) -> groups.isNotEmpty() || state !in PENDING_STATES }
        }
    }
    // The value is read again after the wait, so a timeout returns whatever is current, possibly
    // still empty.
    return endpointGroups.value
}

private suspend fun resolveEndpoints(
    client: AddressingClient,
    originalHost: String?,
    resolveTimeoutMs: Long,
    isOnline: () -> Boolean,
): List<Endpoint> {
    val groups = awaitEndpointGroups(client.state, client.endpointGroups, resolveTimeoutMs, isOnline)
    // A null host finds no group and gives an empty list.
    return groups[originalHost].orEmpty()
}
