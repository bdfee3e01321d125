package com.yy.myuko.feature.devicefingerprint

/**
 * 指纹相关输入，注入 [DeviceFingerprintComposer] 使用。
 *
 * 字段含义：
 * - mbase64Table：mbase64 码表，64 字节；[DeviceFingerprintComposer] 内部会用 String.encodeToByteArray 取字节。
 * - fpAlgoVersion：算法版本；Composer 写到 `X-FP-Algo` Header。
 * - fpHmacSecretHex：HMAC 密钥 hex 字符串；Composer 内部解码（非合法 hex 时抛 [DeviceFingerprintException]）。
 */
data class FingerprintBootstrapInput(
    val mbase64Table: String,
    val fpAlgoVersion: Int,
    val fpHmacSecretHex: String,
)
