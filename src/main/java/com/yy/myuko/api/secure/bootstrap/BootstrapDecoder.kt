/*
 * Decrypts and parses the downloaded bootstrap blob, trying each candidate key until one
 * authenticates. The first 12 bytes are the GCM nonce, and the rest is ciphertext followed by a
 * 16-byte tag. A tag mismatch moves on to the next key. A JSON error after a successful decrypt is
 * thrown at once, without trying further keys.
 */
package com.yy.myuko.api.secure.bootstrap

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json

/**
 * 解码引导配置密文：`[12 字节 nonce][AES-256-GCM 密文 + 16 字节 tag]`，
 * 依次以候选 key 的前 32 字节尝试，第一个通过 GCM 校验的得出 JSON 形式的 [BootstrapConfig]。
 */
class BootstrapDecoder(private val json: Json) {

    fun decode(bytes: ByteArray, candidateKeys: List<ByteArray>): BootstrapConfig {
        // The input must be at least 29 bytes: a 12-byte nonce, a 16-byte tag and at least one
        // byte of ciphertext. A 28-byte input fails here.
        require(bytes.size > NONCE_SIZE + TAG_BITS / 8) { "bootstrap 密文过短：${bytes.size}" }
        var lastError: Throwable? = null
        for (key in candidateKeys) {
            val plain = try {
                Cipher.getInstance("AES/GCM/NoPadding").run {
                    // copyOf(32) truncates longer keys and zero-pads shorter ones to 32 bytes, so
                    // the cipher always runs as AES-256.
                    init(Cipher.DECRYPT_MODE, SecretKeySpec(key.copyOf(32), "AES"), GCMParameterSpec(TAG_BITS, bytes, 0, NONCE_SIZE))
                    doFinal(bytes, NONCE_SIZE, bytes.size - NONCE_SIZE)
                }
            } catch (e: java.security.GeneralSecurityException) {
                lastError = e
                continue
            }
            return json.decodeFromString(BootstrapConfig.serializer(), plain.decodeToString())
        }
        // An empty candidate list skips the loop and reaches this throw with a null cause.
        throw IllegalStateException("bootstrap 解码失败：${candidateKeys.size} 个候选 key 均不匹配", lastError)
    }

    private companion object {
        const val NONCE_SIZE = 12
        const val TAG_BITS = 128
    }
}
