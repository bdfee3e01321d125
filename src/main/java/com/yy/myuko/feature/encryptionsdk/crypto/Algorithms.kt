/*
 * Implements the byte transforms that a Chain strings together, plus a guarded entry point that
 * runs six registration calls once. XOR, RC4 and ChaCha20 reuse encrypt as decrypt because
 * applying the same keystream twice restores the input. TEA is hand-written over the big-endian
 * helpers at the bottom, while ChaCha20 and Blowfish use a new javax.crypto Cipher on each call.
 */
package com.yy.myuko.feature.encryptionsdk.crypto

import com.yy.myuko.feature.encryptionsdk.core.Node
import javax.crypto.Cipher
import javax.crypto.spec.ChaCha20ParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.io.encoding.Base64

@Volatile
private var algorithmsRegistered = false

/** 注册六种生产算法（只注册一次）；注册失败时抛出，下次调用重试。 */
@Synchronized
fun ensureAlgorithmsRegistered() {
    // Checked under the lock; the flag is set only after all six calls return, so if one throws,
    // the next call runs all six again.
    if (algorithmsRegistered) return
    registerMagicXor()
    registerMagicRc4()
    registerMagicBase64()
    registerMagicTea()
    registerMagicChaCha20()
    registerMagicBlowfish()
    algorithmsRegistered = true
}

/** 循环异或（8 字节 key）。 */
internal class N01(private val key: ByteArray) : Node {
    /**
     * With an 8-byte key, byte 9 is XORed with key[1]; the output length equals the input length.
     */
    override fun encrypt(data: ByteArray): ByteArray = ByteArray(data.size) { i -> (data[i].toInt() xor key[i % key.size].toInt()).toByte() }
    override fun decrypt(data: ByteArray): ByteArray = encrypt(data)
}

/** RC4 流密码（16 字节 key）。 */
internal class N02(private val key: ByteArray) : Node {
    override fun encrypt(data: ByteArray): ByteArray {
        // The state is rebuilt on each call, so every message starts the keystream afresh and
        // decrypt reproduces it exactly.
        val s = IntArray(256) { it }
        var j = 0
        for (i in 0 until 256) {
            j = (j + s[i] + (key[i % key.size].toInt() and 0xFF)) and 0xFF
            s[i] = s[j].also { s[j] = s[i] }
        }
        var a = 0
        var b = 0
        return ByteArray(data.size) { n ->
            a = (a + 1) and 0xFF
            b = (b + s[a]) and 0xFF
            s[a] = s[b].also { s[b] = s[a] }
            (data[n].toInt() xor s[(s[a] + s[b]) and 0xFF]).toByte()
        }
    }
    override fun decrypt(data: ByteArray): ByteArray = encrypt(data)
}

/** 标准 Base64 编码（无 key）。 */
internal class N03 : Node {
    override fun encrypt(data: ByteArray): ByteArray = Base64.encodeToByteArray(data)
    override fun decrypt(data: ByteArray): ByteArray = Base64.decode(data)
}

/** TEA 分组密码（16 字节 key，64 位分组，ECB + PKCS#7 填充）。 */
internal class N04(key: ByteArray) : Node {
    private val k = IntArray(4) { i -> beInt(key, i * 4) }

    override fun encrypt(data: ByteArray): ByteArray {
        // pad is always 1 to 8: 13 bytes get 3, while 16 bytes get a full extra block of 8, so
        // decrypt can always read the pad length from the last byte.
        val pad = 8 - data.size % 8
        val out = data.copyOf(data.size + pad)
        for (i in data.size until out.size) out[i] = pad.toByte()
        for (off in out.indices step 8) block(out, off, true)
        return out
    }

    override fun decrypt(data: ByteArray): ByteArray {
        require(data.isNotEmpty() && data.size % 8 == 0) { "TEA 密文长度须为 8 的倍数" }
        val out = data.copyOf()
        for (off in out.indices step 8) block(out, off, false)
        val pad = out.last().toInt()
        require(pad in 1..8) { "TEA 填充无效" }
        return out.copyOf(out.size - pad)
    }

    private fun block(buf: ByteArray, off: Int, encrypt: Boolean) {
        var v0 = beInt(buf, off)
        var v1 = beInt(buf, off + 4)
        // The TEA delta written as a signed Int, since its unsigned value exceeds Int.MAX_VALUE.
        val delta = -0x61c88647
        // delta * 32 wraps exactly as the encrypt-side sum does after 32 rounds, so decryption can
        // walk the sums backward.
        var sum = if (encrypt) 0 else delta * 32
        repeat(32) {
            if (encrypt) {
                sum += delta
                // Int arithmetic wraps modulo 2^32, and ushr shifts in zeros.
                v0 += ((v1 shl 4) + k[0]) xor (v1 + sum) xor ((v1 ushr 5) + k[1])
                v1 += ((v0 shl 4) + k[2]) xor (v0 + sum) xor ((v0 ushr 5) + k[3])
            } else {
                v1 -= ((v0 shl 4) + k[2]) xor (v0 + sum) xor ((v0 ushr 5) + k[3])
                v0 -= ((v1 shl 4) + k[0]) xor (v1 + sum) xor ((v1 ushr 5) + k[1])
                sum -= delta
            }
        }
        putBeInt(buf, off, v0)
        putBeInt(buf, off + 4, v1)
    }
}

/** ChaCha20 流密码（44 字节 = 32 字节 key + 12 字节 nonce，计数器从 0 起）。 */
internal class N05(private val key: ByteArray) : Node {
    override fun encrypt(data: ByteArray): ByteArray = Cipher.getInstance("ChaCha20").run {
        // Bytes 0 to 31 are the key and bytes 32 to 43 the nonce; a key shorter than 44 bytes
        // makes copyOfRange throw.
        init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.copyOf(32), "ChaCha20"), ChaCha20ParameterSpec(key.copyOfRange(32, 44), 0))
        doFinal(data)
    }
    override fun decrypt(data: ByteArray): ByteArray = encrypt(data)
}

/** Blowfish 分组密码（16 字节 key，ECB + PKCS#5 填充）。 */
internal class N06(private val key: ByteArray) : Node {
    override fun encrypt(data: ByteArray): ByteArray = run(Cipher.ENCRYPT_MODE, data)
    override fun decrypt(data: ByteArray): ByteArray = run(Cipher.DECRYPT_MODE, data)

    /**
     * The inner .run { } is Kotlin's scope function, not this method.
     */
    private fun run(mode: Int, data: ByteArray): ByteArray = Cipher.getInstance("Blowfish/ECB/PKCS5Padding").run {
        init(mode, SecretKeySpec(key, "Blowfish"))
        doFinal(data)
    }
}

/**
 * and 0xFF drops sign extension, so bytes 01 02 03 04 read as 0x01020304.
 */
private fun beInt(b: ByteArray, off: Int): Int =
    ((b[off].toInt() and 0xFF) shl 24) or ((b[off + 1].toInt() and 0xFF) shl 16) or
        ((b[off + 2].toInt() and 0xFF) shl 8) or (b[off + 3].toInt() and 0xFF)

private fun putBeInt(b: ByteArray, off: Int, v: Int) {
    b[off] = (v ushr 24).toByte()
    b[off + 1] = (v ushr 16).toByte()
    b[off + 2] = (v ushr 8).toByte()
    b[off + 3] = v.toByte()
}
