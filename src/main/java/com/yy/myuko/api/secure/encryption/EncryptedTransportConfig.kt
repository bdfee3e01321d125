/*
 * Declares the configuration, errors and wait signals for encrypting request bodies and decrypting
 * responses. A single request opts out with skipEncryptedTransportKey. The plugin config defaults
 * to disabled, 10000 ms waits, a Json that ignores unknown keys, and no retry on decrypt failure.
 * SdkSignal lets a wait end either with a ready SDK or with a failed bootstrap.
 */
package com.yy.myuko.api.secure.encryption

import com.yy.myuko.api.secure.bootstrap.BootstrapManager
import com.yy.myuko.feature.encryptionsdk.EncryptionSDK
import io.ktor.util.AttributeKey
import kotlinx.serialization.json.Json

/** 请求带上该属性（true）时请求体不加密，其响应也不解密。 */
val skipEncryptedTransportKey: AttributeKey<Boolean> = AttributeKey("ApiSkipEncryptedTransport")

/** [ApiEncryptedTransport] 插件配置。 */
class ApiEncryptedTransportPluginConfig {
    var enabled: Boolean = false
    var sdkAwaitTimeoutMs: Long = 10000
    var manager: EncryptionSDKManager? = null
    // ignoreUnknownKeys lets decrypted payloads carry extra fields without failing
    // deserialization.
    var json: Json = Json { ignoreUnknownKeys = true }
    var retryOnDecryptFailure: Boolean = false
    var retryTimeoutMs: Long = 10000
    var bootstrapManager: BootstrapManager? = null
}

/** 加密传输失败：SDK 不可用、加解密失败或解密后无法反序列化。 */
class EncryptedTransportException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** [EncryptionSDKManager.await] 内部等待的两种信号。 */
internal sealed interface SdkSignal

/** SDK 就绪。 */
internal class SdkReady(val sdk: EncryptionSDK) : SdkSignal

/** 引导失败，不再等 SDK。 */
internal data object BootstrapUnavailable : SdkSignal
