/*
 * Lets registered handlers react to an ApiException thrown while a request is sent, and lets
 * callers mute handlers for a block of code. A request-pipeline phase placed before Send catches
 * the exception. It asks each handler in order, skipping any whose scope is silenced by the
 * SilentApi element in the caller's coroutine context, and acts on the first result other than
 * Skip. Retry rebuilds the request, applies the handler's changes and sends it again through the
 * same client. Abort, or no decision at all, rethrows the original exception.
 */
package com.yy.myuko.api.interceptor

import com.yy.myuko.api.response.ApiException
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.request
import io.ktor.client.request.takeFrom
import io.ktor.util.pipeline.PipelinePhase
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** 静默范围：处于该范围内的异常不交给对应处理器（不弹界面）。 */
enum class SilentScope {
    /** 所有处理器都静默。 */
    All,

    /** 登录拦截（401 / 未登录）静默。 */
    Login,

    /** 人机验证（419）静默。 */
    Challenge,
}

/**
 * 协程上下文元素：`withContext(SilentApi(setOf(...))) { ... }` 内发出的请求对 [scopes] 静默。
 */
class SilentApi(val scopes: Set<SilentScope>) : AbstractCoroutineContextElement(SilentApi) {
    /**
     * The companion doubles as the context key, which is what lets coroutineContext[SilentApi]
     * find the element.
     */
    companion object Key : CoroutineContext.Key<SilentApi>

    /**
     * All silences every scope; for example, setOf(Login) silences a Login handler but not a
     * Challenge handler.
     */
    fun silences(scope: SilentScope): Boolean = SilentScope.All in scopes || scope in scopes
}

/** 处理器对一次 [ApiException] 的决定。 */
sealed interface HandleResult {
    /** 不处理，交给下一个处理器。 */
    data object Skip : HandleResult

    /** 中止：原异常抛给调用方。 */
    data object Abort : HandleResult

    /** 修改请求（如补 Header）后重发一次。 */
    class Retry(val modify: (HttpRequestBuilder) -> Unit = {}) : HandleResult
}

/** 全局 API 异常处理器。 */
interface ApiExceptionHandler {
    /** 该处理器所属的静默范围。 */
    val scope: SilentScope

    /**
     * Called only for handlers whose scope is not silenced; returning Skip passes the same
     * exception on to the next handler.
     */
    suspend fun handle(e: ApiException): HandleResult
}

class GlobalInterceptorConfig {
    /** 每次处理异常时取一次当前注册的处理器。 */
    var handlerProvider: () -> List<ApiExceptionHandler> = { emptyList() }
}

private val GlobalInterceptPhase = PipelinePhase("GlobalInterceptor")

/**
 * 全局异常拦截：请求抛出 [ApiException]（响应验证器给出）时依次询问处理器，
 * 第一个非 [HandleResult.Skip] 的结果生效；Retry 以修改后的请求重发（重发仍经过本拦截），
 * Abort 或无人处理时原异常抛出。
 */
val GlobalInterceptorPlugin: ClientPlugin<GlobalInterceptorConfig> =
    createClientPlugin("GlobalInterceptorPlugin", ::GlobalInterceptorConfig) {
        // The provider function is kept rather than its result, so handlers registered after
        // installation are seen at the next failure.
        val provider = pluginConfig.handlerProvider
        val httpClient = client
        // The response validator throws from inside the Send phase, so the phase placed before it
        // sees every ApiException whatever order the plugins were installed in.
        client.requestPipeline.insertPhaseBefore(HttpRequestPipeline.Send, GlobalInterceptPhase)
        client.requestPipeline.intercept(GlobalInterceptPhase) {
            try {
                proceed()
            } catch (e: ApiException) {
                val silent = coroutineContext[SilentApi]
                // Starting from Skip means that an empty handler list, or a list whose handlers
                // are all silenced, ends in a rethrow.
                var decision: HandleResult = HandleResult.Skip
                for (handler in provider()) {
                    if (silent?.silences(handler.scope) == true) continue
                    decision = handler.handle(e)
                    if (decision != HandleResult.Skip) break
                }
                // Anything but Retry, meaning Abort or Skip after the loop, rethrows the caught
                // exception unchanged.
                val retry = decision as? HandleResult.Retry ?: throw e
                // Copies the failed request with takeFrom before modify runs. The copy is sent
                // through the whole client, so the retry passes this phase again and can be
                // handled once more.
                val builder = HttpRequestBuilder().takeFrom(context)
                retry.modify(builder)
                // The retried call takes the place of the failed one as this stage's result.
                proceedWith(httpClient.request(builder).call)
            }
        }
    }
