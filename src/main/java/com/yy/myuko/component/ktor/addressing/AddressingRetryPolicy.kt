package com.yy.myuko.component.ktor.addressing

import com.yy.myuko.feature.addressing.model.Endpoint
import java.io.IOException
import kotlin.random.Random

/** 允许的候选地址协议集合。 */
internal val SUPPORTED_PROTOCOLS = setOf("https", "http")

/** Gateway 层显式失败状态码（502/503/504）。 */
private val GATEWAY_FAILURE_STATUS = setOf(502, 503, 504)

/**
 * 发送一次请求，并把「状态码到发送结果」做映射。
 *
 * 纯逻辑不依赖 Ktor 类型，用调用方提供的 [statusOf] 把业务结果中的状态码摘出来。
 *
 * @param statusOf 从业务结果中提取 HTTP 状态码。
 * @param send 触发一次 HTTP 请求的挂起。
 * @return 携带状态码的响应，或网络异常（不含 Gateway 失败态）；
 * [kotlinx.coroutines.CancellationException] 泄露给调用方。
 */
internal suspend inline fun <R> classifySend(
    crossinline statusOf: (R) -> Int,
    crossinline send: suspend () -> R,
): SendOutcome<R> =
    try {
        val result = send()
        SendOutcome.Response(result, statusOf(result))
    } catch (e: IOException) {
        // 仅 IO 异常归为网络错误；其他异常（如反序列化异常）原样抛出，不重试。
        SendOutcome.NetworkError(e)
    }

/** 判断状态码是否为 Gateway 层显式失败态（502/503/504）。 */
internal fun isGatewayFailure(statusCode: Int): Boolean = statusCode in GATEWAY_FAILURE_STATUS

/**
 * 在一次方法调用内对多端点快照路由。
 *
 * 调用契约：尝试次数 = maxAttempts；非重试类结果立即返回；
 * 方法级候选局部清除；全部尝试失败时返回最后一次 Gateway 失败响应。
 *
 * @throws IllegalArgumentException maxAttempts < 1 或 snapshot 为空（内部初始化错误）。
 * @throws Exception 最后一次失败为网络异常且无任何 Gateway 响应时抛出最后一次异常。
 */
internal suspend fun <R> routeWithRetry(
    snapshot: List<Endpoint>,
    maxAttempts: Int,
    onReport: (Endpoint) -> Unit,
    send: suspend (Endpoint) -> SendOutcome<R>,
): R {
    require(maxAttempts >= 1) { "maxAttempts 必须 >= 1，实际为 $maxAttempts" }
    require(snapshot.isNotEmpty()) { "snapshot 不能为空" }

    // 方法级候选：本轮失败后临时移除，不触发全局 Reset。
    val excluded = snapshot.toMutableList()
    // 本轮每个端点最多上报一次。
    val reported = hashSetOf<Endpoint>()
    var lastGatewayResponse: SendOutcome.Response<R>? = null
    var lastNetworkError: Throwable? = null

    /** 本轮同一端点只上报一次，避免同一端点网络错误 + Gateway 响应重复计数。 */
    fun report(endpoint: Endpoint) {
        // The reported set lasts across attempts, so an endpoint that is retried after falling
        // back to the full snapshot is not reported again.
        if (reported.add(endpoint)) onReport(endpoint)
    }

    repeat(maxAttempts) {
        // 候选耗尽后回退全量快照，不设跨方法长期黑名单。
        val candidates = if (excluded.isEmpty()) snapshot else excluded
        // A null here still uses up one attempt without sending. If every attempt idles this way,
        // the method ends with IllegalStateException.
        val endpoint = selectEndpoint(candidates) ?: return@repeat // 快照无可用端点，本次尝试空转

        when (val outcome = send(endpoint)) {
            // 网络异常：上报 + 方法内排除，不中断重试。
            is SendOutcome.NetworkError -> {
                report(endpoint)
                excluded.remove(endpoint)
                lastNetworkError = outcome.cause
            }

            // 非 Gateway 失败的响应（含业务错误）立即返回，不进重试；
            // 502/503/504 以外的 5xx 也立即返回，由上层业务判断。
            is SendOutcome.Response -> if (isGatewayFailure(outcome.statusCode)) {
                report(endpoint)
                excluded.remove(endpoint)
                lastGatewayResponse = outcome
            } else {
                return outcome.call
            }
        }
    }

    // 全部失败：优先返回最后一次 Gateway 响应（上层按状态码区分错误），
    // 无任何响应才抛出最后一次网络错误。
    lastGatewayResponse?.let { return it.call }
    throw lastNetworkError ?: IllegalStateException("寻址重试未产生任何响应")
}

/**
 * 从快照中按「最高优先组 + 组内加权随机」选端点。
 *
 * （1）过滤非 HTTP/HTTPS 协议候选；
 * （2）取剩余快照最小 priority；
 * （3）同组端点按 weight 加权随机。
 *
 * 不检查端点健康度。
 */
private fun selectEndpoint(endpoints: List<Endpoint>): Endpoint? {
    if (endpoints.isEmpty()) return null

    // Protocols are filtered before the minimum priority is taken, so an unsupported endpoint with
    // a smaller priority value never hides supported ones.
    val candidates = endpoints.filter { it.protocol in SUPPORTED_PROTOCOLS }
    if (candidates.isEmpty()) return null

    // 最小 priority。
    val selectedPriority = candidates.minOf { it.priority }

    // 同组加权随机（weight > 0 才参与）。
    val group = candidates.filter { it.priority == selectedPriority && it.weight > 0 }
    if (group.isEmpty()) {
        // When every top-priority endpoint has weight 0, the first of them is always returned, so
        // the choice becomes deterministic.
        return candidates.firstOrNull { it.priority == selectedPriority }
    }

    val totalWeight = group.sumOf { it.weight }
    // nextInt returns 0 up to totalWeight exclusive, so each endpoint wins with probability
    // weight/total. For example, weights 3 and 1 give a total of 4: rolls 0–2 pick the first
    // endpoint and roll 3 picks the second.
    var roll = Random.nextInt(totalWeight)
    for (ep in group) {
        roll -= ep.weight
        if (roll < 0) return ep
    }
    // 防御性兜底，理论不可达。
    error("Unreachable: weighted random failed for $group")
}
