/*
 * Stands in for the encryption SDK's native library (the JNI functions of MagicFingerprintLib, whose
 * .so is not in the tree): bootstrap key derivation and version assembly, the fingerprint AES and the
 * table Base64, done here in JVM code.
 *
 * Key derivation: secret = payload0..3 (32 bytes); window = seed / 300; the three candidates are
 * HMAC-SHA512(secret, "appId:window"), then window - 1, then window + 1 (64 bytes each).
 */
package com.yy.myuko.feature.encryptionsdk.bridge

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal object MagicFingerprintLib {

    fun nativeBootstrapDeriveCandidateKeys(
        payload0: ByteArray,
        payload1: ByteArray,
        payload2: ByteArray,
        payload3: ByteArray,
        appId: String,
        seed: Long,
    ): ByteArray {
        val mac = Mac.getInstance("HmacSHA512")
        mac.init(SecretKeySpec(payload0 + payload1 + payload2 + payload3, "HmacSHA512"))
        val window = seed / 300
        return listOf(window, window - 1, window + 1)
            .map { mac.doFinal("$appId:$it".encodeToByteArray()) }
            .reduce(ByteArray::plus)
    }

    /** payloadV 的 4 字节按大端拼成版本号。 */
    fun nativeBootstrapAssembleVersion(payloadV: ByteArray): Int =
        payloadV.fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xFF) }

    fun nativeMaesProcess(key: ByteArray, iv: ByteArray, data: ByteArray, encrypt: Boolean): ByteArray =
        Cipher.getInstance("AES/CBC/PKCS5Padding").run {
            init(if (encrypt) Cipher.ENCRYPT_MODE else Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            doFinal(data)
        }

    /** Base64 over the given 64-character table, '=' padding. */
    fun nativeMbase64Process(table: ByteArray, data: ByteArray, encode: Boolean): ByteArray =
        if (encode) encode(table, data) else decode(table, data)

    private fun encode(table: ByteArray, data: ByteArray): ByteArray {
        val out = ArrayList<Byte>((data.size + 2) / 3 * 4)
        for (i in data.indices step 3) {
            val n = (data[i].toInt() and 0xFF shl 16) or
                ((data.getOrNull(i + 1)?.toInt() ?: 0) and 0xFF shl 8) or
                ((data.getOrNull(i + 2)?.toInt() ?: 0) and 0xFF)
            val chars = minOf(4, data.size - i + 1)
            for (k in 0 until 4) out += if (k < chars) table[(n shr (18 - 6 * k)) and 0x3F] else '='.code.toByte()
        }
        return out.toByteArray()
    }

    private fun decode(table: ByteArray, data: ByteArray): ByteArray {
        val index = IntArray(256) { -1 }
        table.forEachIndexed { i, b -> index[b.toInt() and 0xFF] = i }
        val symbols = data.filter { it != '='.code.toByte() }
        val out = ArrayList<Byte>(symbols.size * 3 / 4)
        for (i in symbols.indices step 4) {
            val group = symbols.subList(i, minOf(i + 4, symbols.size))
            var n = 0
            group.forEachIndexed { k, b ->
                val v = index[b.toInt() and 0xFF]
                require(v >= 0) { "字符不在码表中" }
                n = n or (v shl (18 - 6 * k))
            }
            for (k in 0 until group.size - 1) out += (n shr (16 - 8 * k)).toByte()
        }
        return out.toByteArray()
    }
}
