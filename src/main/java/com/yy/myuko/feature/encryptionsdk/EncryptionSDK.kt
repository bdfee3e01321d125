/*
 * Encrypts with a chain of production algorithms and seals the result with a 16-byte truncated
 * HMAC-SHA256 tag. create registers the algorithms, derives one key per algorithm id plus a
 * 32-byte MAC key from the master secret, and builds the chain. encrypt appends the tag to the
 * chain output, and decrypt checks the tag before reversing the chain.
 */
package com.yy.myuko.feature.encryptionsdk

import com.yy.myuko.feature.encryptionsdk.core.Chain
import com.yy.myuko.feature.encryptionsdk.core.buildChainFromKeys
import com.yy.myuko.feature.encryptionsdk.core.getAlgorithm
import com.yy.myuko.feature.encryptionsdk.core.productionAlgorithms
import com.yy.myuko.feature.encryptionsdk.crypto.ensureAlgorithmsRegistered
import com.yy.myuko.feature.encryptionsdk.platform.sha256
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * 加密 SDK：以生产算法链加密，密文后附 16 字节 HMAC-SHA256 校验（密钥不符时解密失败）。
 * 各算法 key 与校验 key 均由主密钥派生。
 */
class EncryptionSDK private constructor(
    private val chain: Chain,
    private val macKey: ByteArray,
) {
    fun encrypt(plain: ByteArray): ByteArray {
        val cipher = chain.encrypt(plain)
        return cipher + mac(cipher)
    }

    fun decrypt(sealed: ByteArray): ByteArray {
        require(sealed.size >= MAC_SIZE) { "密文过短：${sealed.size}" }
        val cipher = sealed.copyOfRange(0, sealed.size - MAC_SIZE)
        // The tag is checked before any decryption, so a wrong key or altered bytes fail here with
        // IllegalArgumentException and never reach the chain.
        require(mac(cipher).contentEquals(sealed.copyOfRange(cipher.size, sealed.size))) { "密文校验失败（密钥不符或数据被改动）" }
        return chain.decrypt(cipher)
    }

    private fun mac(data: ByteArray): ByteArray =
        Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(macKey, "HmacSHA256"))
            doFinal(data)
        }.copyOf(MAC_SIZE)

    companion object {
        private const val MAC_SIZE = 16

        /** 由主密钥构造 SDK；算法未能注册时抛出。 */
        fun create(masterSecret: String): EncryptionSDK {
            ensureAlgorithmsRegistered()
            val ids = productionAlgorithms()
            check(ids.isNotEmpty()) { "没有可用的生产算法" }
            // Keys line up with ids by position. The !! expects every id returned by
            // productionAlgorithms to be registered.
            val keys = ids.map { id -> deriveKey(masterSecret, "algo-$id", getAlgorithm(id)!!.keyLength) }
            return EncryptionSDK(buildChainFromKeys(ids, keys), deriveKey(masterSecret, "mac", 32))
        }

        /** 派生 [length] 字节：依次取 sha256("secret|label|counter") 拼接。 */
        private fun deriveKey(secret: String, label: String, length: Int): ByteArray {
            var out = ByteArray(0)
            var counter = 0
            // For a 40-byte key, counters 0 and 1 give two 32-byte digests, 64 bytes in all, which
            // are cut to 40. A 32-byte key such as the MAC key needs only one digest.
            while (out.size < length) out += sha256("$secret|$label|${counter++}".encodeToByteArray())
            return out.copyOf(length)
        }
    }
}
