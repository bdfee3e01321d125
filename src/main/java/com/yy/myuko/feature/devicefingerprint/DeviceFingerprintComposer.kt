package com.yy.myuko.feature.devicefingerprint

import com.yy.myuko.feature.deviceinfo.DeviceProvider

/**
 * 设备指纹外层 Headers 的组装器。
 *
 * 职责：把 `composer.compose(input)` 的"参数校验 + 生成 Map"逻辑收束在一处。
 *
 * 注意：本类**只产出 header Map**，不发起任何网络请求。
 */
class DeviceFingerprintComposer(
    private val builder: DeviceContextBuilder,
    private val signer: DeviceFingerprintSigner,
    private val provider: DeviceProvider,
    /** 注入点：时间戳来源，其值传给 [DeviceContextBuilder.build]。 */
    private val clock: () -> Long,
) {
    /**
     * @throws IllegalArgumentException mbase64Table 不是 64 字节，或 fpHmacSecretHex 解码后不是 32 字节时抛出
     * @throws DeviceFingerprintException fpHmacSecretHex 非合法 hex，或加密 / 签名失败时抛出
     */
    fun compose(input: FingerprintBootstrapInput): Map<String, String> {
        // 校验 1：mbase64Table 必须 64 字节（mbase64 表固定大小）。
        // 异常文案只带长度，不打印表内容本身。
        val mbaseBytes = input.mbase64Table.encodeToByteArray()
        // This counts UTF-8 bytes, while the message shows the character count. A 64-character
        // table with one two-byte character is 65 bytes, so it fails while reporting 64.
        require(mbaseBytes.size == 64) {
            "mbase64Table 长度异常（${input.mbase64Table.length}），期望 64 字节"
        }

        // 校验 2：fpHmacSecretHex 必须合法 hex 且解码后 32 字节。
        val hmacSecret = input.fpHmacSecretHex.hexToByteArrayOrNull()
            ?: throw DeviceFingerprintException("fpHmacSecretHex 非合法 hex")
        require(hmacSecret.size == 32) {
            "fpHmacSecretHex 解码后长度异常（${hmacSecret.size}），期望 32 字节"
        }

        val timestamp = clock()
        val ctx = builder.build(timestamp)
        val encoded = signer.sign(ctx, hmacSecret, mbaseBytes)
        // X-Device-Id reads provider directly, without the builder's fallback, so an exception
        // from that getter leaves compose unwrapped.
        return mapOf(
            "X-Device-Id" to provider.deviceId,
            "X-Device-Fingerprint" to encoded.headerValue,
            "X-FP-Sign" to encoded.signature,
            "X-FP-Algo" to input.fpAlgoVersion.toString(),
        )
    }
}
