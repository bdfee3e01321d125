/*
 * Encrypts outgoing JSON request bodies and decrypts responses that carry an X-Encrypted header
 * inside a Ktor client, then turns the decrypted text into the requested type. On the request
 * side, a phase placed after Transform reads the serialized body into bytes, waits for an SDK from
 * the manager and swaps in octet-stream ciphertext. On the response side, a phase placed after
 * Receive reads the whole channel and decrypts it; when retry is enabled, a failure forces one
 * re-bootstrap and one more attempt with a fresh SDK. transformResponseBody then decodes the
 * plaintext with the configured Json. Both pipelines let a request opt out through
 * skipEncryptedTransportKey.
 */
package com.yy.myuko.api.secure.encryption

import com.yy.myuko.core.platform.logger
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.client.statement.request
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.ByteArrayContent
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.util.pipeline.PipelinePhase
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.toByteArray
import io.ktor.utils.io.writer
import kotlinx.serialization.serializer

/** 加密请求体阶段。 */
public val EncryptRequestPhase: PipelinePhase = PipelinePhase("ApiEncryptRequest")

/** 解密响应体阶段。 */
private val DecryptResponsePhase: PipelinePhase = PipelinePhase("ApiDecryptResponse")

/** EmptyContent 请求体按空 JSON 对象加密发送。 */
private val EMPTY_JSON_OBJECT_BYTES = "{}".encodeToByteArray()

// ============================================================
//  Plugin 主体
// ============================================================

/**
 * ApiEncryptedTransport Ktor Plugin。
 *
 * 调用 `install(ApiEncryptedTransport) { ... }` 即可接入
 * 请求加密 / 响应解密重试 / 解密后反序列化这三道链。
 */
public val ApiEncryptedTransport: ClientPlugin<ApiEncryptedTransportPluginConfig> =
    createClientPlugin("ApiEncryptedTransport", ::ApiEncryptedTransportPluginConfig) {
        // When disabled, no phase, interceptor or transformer is registered, so the client behaves
        // as if the plugin were not installed.
        if (!pluginConfig.enabled) return@createClientPlugin
        // A local copy: Ktor's DSL marker forbids the implicit plugin receiver inside the pipeline lambdas.
        val pluginConfig = this.pluginConfig

        // A missing manager fails during client creation with IllegalArgumentException, not later
        // on each request.
        val myManager = pluginConfig.manager ?: throw IllegalArgumentException(
            "ApiEncryptedTransport.manager 未注入",
        )
        // The bootstrap manager is required only when retry is on; otherwise it stays null, and
        // the first decrypt failure throws without any retry.
        val myBootstrapManager = if (pluginConfig.retryOnDecryptFailure) {
            pluginConfig.bootstrapManager ?: throw IllegalArgumentException(
                "ApiEncryptedTransport.bootstrapManager 必须注入（retryOnDecryptFailure=true）",
            )
        } else null

        val log = logger("ApiEncryptedTransport")

        // ============================================================
        //  A. 加密请求体：插到 Transform 之后、Render 之前
        //
        //  放在 Transform 之后，此时 ContentNegotiation 已经把对象序列化成 OutgoingContent，
        //  再把字节流整体加密、改为 OctetStream。
        // ============================================================
        client.requestPipeline.insertPhaseAfter(
            HttpRequestPipeline.Phases.Transform,
            EncryptRequestPhase,
        )

        // Skipped requests return without proceedWith, so they keep their original, unencrypted
        // body.
        client.requestPipeline.intercept(EncryptRequestPhase) { body ->
            val builder = context

            // 显式标记跳过加密的请求直接放行
            if (builder.attributes.getOrNull(skipEncryptedTransportKey) == true) return@intercept

            // GET 跟 HEAD 请求不加密
            if (builder.method == HttpMethod.Get || builder.method == HttpMethod.Head) return@intercept

            // The type comes from the body's own content type and falls back to the builder's
            // Content-Type header; for example, a POST with EmptyContent and Accept:
            // application/json still passes the check below and is sent encrypted as "{}".
            val serializedType = (body as? OutgoingContent)?.contentType ?: builder.contentType()
            val isJson = serializedType?.match(ContentType.Application.Json) == true
            // The Accept check is a plain substring test, so "application/json, text/plain" counts
            // as accepting JSON.
            val acceptIsJson = builder.headers[HttpHeaders.Accept]?.contains("application/json") == true

            // 既非 JSON 体、也不接受 JSON 的请求（如 form-data / multipart）不加密
            if (!isJson && !acceptIsJson) return@intercept

            // The whole plaintext is read into memory. A body type not listed here throws instead
            // of going out unencrypted.
            val plain = when (body) {
                is OutgoingContent.ByteArrayContent -> body.bytes()
                is OutgoingContent.WriteChannelContent -> {
                    // The writer coroutine drains the write-channel content into this channel, and
                    // toByteArray returns once the writer has finished and closed it.
                    val ch = ByteChannel(autoFlush = true)
                    writer(channel = ch) { body.writeTo(ch) }
                    ch.toByteArray()
                }
                is EmptyContent -> EMPTY_JSON_OBJECT_BYTES
                is String -> body.encodeToByteArray()
                else -> throw EncryptedTransportException(
                    "无法读取请求 body 字节（content=${body::class.simpleName}），" +
                        "确保 ContentNegotiation 在 ApiEncryptedTransport 之前安装",
                )
            }

            // Waits at most sdkAwaitTimeoutMs; a null result fails the request rather than sending
            // plaintext.
            val sdk = myManager.await(pluginConfig.sdkAwaitTimeoutMs)
            if (sdk == null) {
                throw EncryptedTransportException(
                    "EncryptionSDK 不可用（${pluginConfig.sdkAwaitTimeoutMs}ms 内未就绪）",
                )
            }

            // Any exception from encrypt is rethrown wrapped, with the original as its cause.
            val cipherResult = runCatching { sdk.encrypt(plain) }
            val cipher = cipherResult.getOrElse { e ->
                throw EncryptedTransportException("请求体加密失败", e)
            }

            log.d { "encrypt path=${builder.url.encodedPath} plainSize=${plain.size} cipherSize=${cipher.size}" }

            // 用 ByteArrayContent 替换原请求体
            proceedWith(ByteArrayContent(cipher, ContentType.Application.OctetStream))
        }

        // ============================================================
        //  B. 解密响应体：拦截 HttpResponseContainer<ByteReadChannel>
        //
        //  HttpResponsePipeline.Phases.Receive 产物是 ByteReadChannel（未消费字节流）。
        //  消费响应字节流后必须重写 HttpResponseContainer → 下游 transformResponseBody 读到解密后字节。
        // ============================================================
        client.responsePipeline.insertPhaseAfter(
            HttpResponsePipeline.Phases.Receive,
            DecryptResponsePhase,
        )

        // Only a raw ByteReadChannel is decrypted; a subject that is already some other type
        // passes through untouched.
        client.responsePipeline.intercept(DecryptResponsePhase) {
            val (info, body) = subject
            // body 必须是 ByteReadChannel（纯流）；已被消费成其他类型（如 String/ByteArray）就跳过
            if (body !is ByteReadChannel) return@intercept

            val call = context.response
            val originalRequest = call.request

            // The flag is read from the request that produced this response, so one skip flag set
            // while building the request turns off both encryption and decryption.
            if (originalRequest.attributes.getOrNull(skipEncryptedTransportKey) == true) return@intercept

            // 未带 X-Encrypted 头的响应视为明文，直接放行
            val encryptedTag = call.headers["X-Encrypted"] ?: return@intercept

            // An SDK that is already available is used without suspending; only otherwise does
            // this wait up to the timeout.
            val sdk = myManager.sdk.value ?: myManager.await(pluginConfig.sdkAwaitTimeoutMs)
            if (sdk == null) {
                throw EncryptedTransportException(
                    "响应到达时 EncryptionSDK 不可用（X-Encrypted=$encryptedTag，等待${pluginConfig.sdkAwaitTimeoutMs}ms 超时）",
                )
            }

            // This consumes the response channel, so every later path either calls proceedWith
            // with a new container or throws; none falls through with the drained body.
            val cipherBytes = body.toByteArray() // 不可避免：一次解密需要完整密文

            val decResult = runCatching { sdk.decrypt(cipherBytes) }
            // The info part is kept unchanged, so the requested type information still reaches
            // later stages along with the plaintext channel.
            if (decResult.isSuccess) {
                val plainBytes = decResult.getOrThrow()
                log.d { "decrypt path=${originalRequest.url.encodedPath} tag=$encryptedTag cipherSize=${cipherBytes.size} plainSize=${plainBytes.size}" }

                // 重写响应体：下游 transformResponseBody / HttpCallValidator / 用户代码
                // 全部拿到已解密的明文字节流
                proceedWith(HttpResponseContainer(info, ByteReadChannel(plainBytes)))
                return@intercept
            }

            // Cannot be null here, because the success branch above has already returned.
            val err = decResult.exceptionOrNull()!!
            if (!pluginConfig.retryOnDecryptFailure) {
                throw EncryptedTransportException("响应体解密失败（X-Encrypted=$encryptedTag）", err)
            }

            // The install step has already thrown if this is null while retry is on; this line
            // only gives a non-null value for the calls below.
            val bMgr = myBootstrapManager
                ?: throw IllegalArgumentException("retryOnDecryptFailure=true 时 bootstrapManager 必须注入（install 阶段已校验）")

            // 唯一重试：触发 reBootstrap → 等待新 SDK → 用新 SDK 重解一次
            log.w(err) { "decrypt 失败，触发 reBootstrap 重试一次（X-Encrypted=$encryptedTag）" }

            // If triggering the re-bootstrap fails, the original decrypt error, not the bootstrap
            // error, is attached as the cause.
            val reBootstrap = runCatching { bMgr.forceReBootstrapDeduped() }
            if (reBootstrap.isFailure) {
                throw EncryptedTransportException(
                    "响应体解密失败 + reBootstrap 触发失败（X-Encrypted=$encryptedTag）",
                    err,
                )
            }

            // The old SDK instance is passed along with retryTimeoutMs; a null result means no
            // fresh SDK arrived in time, and the original decrypt error is reported.
            val freshSdk = myManager.awaitFreshSdk(sdk, pluginConfig.retryTimeoutMs)
            if (freshSdk == null) {
                throw EncryptedTransportException(
                    "响应体解密失败 + 等待新 SDK 超时（X-Encrypted=$encryptedTag, ${pluginConfig.retryTimeoutMs}ms）",
                    err,
                )
            }

            // 用新 SDK 再解一次：再失败则视为不可恢复错误，直接抛异常，不再重试
            val retryResult = runCatching { freshSdk.decrypt(cipherBytes) }
            // Each response gets one retry at most; a second failure is thrown with its own
            // exception as the cause.
            val retryPlain = retryResult.getOrElse { e ->
                throw EncryptedTransportException(
                    "响应体解密失败（重试 1 次仍失败，X-Encrypted=$encryptedTag）",
                    e,
                )
            }

            log.d { "decrypt retry path=${originalRequest.url.encodedPath} tag=$encryptedTag cipherSize=${cipherBytes.size} plainSize=${retryPlain.size} (after reBootstrap)" }

            proceedWith(HttpResponseContainer(info, ByteReadChannel(retryPlain)))
        }

        // ============================================================
        //  C. 反序列化解密后的明文
        //
        //  仅处理带 X-Encrypted 头的响应；ByteArray / String / ByteReadChannel / HttpResponse
        //  等原始类型交给 Ktor 默认处理。
        // ============================================================
        transformResponseBody { response, body, requestedType ->
            if (response.headers["X-Encrypted"] == null) return@transformResponseBody null

            // These raw types return null, so Ktor's default handling serves them; ByteArray and
            // String then receive the decrypted bytes written in phase B.
            val rawType = requestedType.type
            if (rawType == ByteArray::class || rawType == String::class ||
                rawType == ByteReadChannel::class || rawType == HttpResponse::class
            ) return@transformResponseBody null

            // Without a Kotlin type no serializer can be built, so the body is left to other
            // transformers.
            val kType = requestedType.kotlinType ?: return@transformResponseBody null

            // The body here is the plaintext channel from phase B, decoded as UTF-8 text.
            val plainText = body.toByteArray().decodeToString()
            return@transformResponseBody runCatching {
                // A serialization failure is wrapped together with the request path and the target
                // type, for diagnosis.
                pluginConfig.json.decodeFromString(serializer(kType), plainText)
            }.getOrElse { e ->
                throw EncryptedTransportException(
                    "解密后 JSON 反序列化失败（path=${response.request.url.encodedPath} type=$kType）",
                    e,
                )
            }
        }
    }
