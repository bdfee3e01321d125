package com.yy.myuko.feature.mediacrypto

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-CTR 流密码助手。
 *
 * nonce 为 16 字节 IV；计数器块 = nonce 末 4 字节按 32-bit BE 加上块序号（进位仅限这 4 字节）。
 * 支持任意文件偏移的随机访问解密。
 */
internal object AesCtrCipher {

    // 每线程复用一个 Cipher 实例，避免每次新建
    private val cipherThreadLocal = ThreadLocal.withInitial {
        Cipher.getInstance("AES/CTR/NoPadding")
    }

    /**
     * 构造指定块序号对应的计数器块：
     *   nonce[0:12] 不变，nonce[12:16] 按 32 位 BE 加上 blockNo（超出 32 位的进位丢弃）。
     */
    private fun buildCounterIv(nonce: ByteArray, blockNo: Int): ByteArray {
        // copyOf(16) leaves the caller's nonce untouched and makes the IV exactly 16 bytes. Bytes
        // 0–11 pass through unchanged.
        val iv = nonce.copyOf(16)
        var v = blockNo.toLong()
        // Example: a tail of FF FF FF FE plus blockNo 3 gives 00 00 00 01. The carry past byte 12
        // is dropped.
        for (i in 15 downTo 12) {
            v += iv[i].toLong() and 0xFF
            iv[i] = (v and 0xFF).toByte()
            v = v ushr 8
        }
        return iv
    }

    /** 生成 16 字节随机 nonce，用于写文件头。 */
    fun generateNonce(): ByteArray = ByteArray(16).also {
        java.security.SecureRandom().nextBytes(it)
    }

    /**
     * 将 [data] 处理为对应文件偏移 [offset] 的密文或明文（AES-CTR 加解密对称）。
     *
     * 为处理非 16 字节对齐偏移，在 [data] 前补零对齐到块边界，
     * 处理完毕后截取正确范围返回。
     */
    fun processAtOffset(key: ByteArray, nonce: ByteArray, data: ByteArray, offset: Long): ByteArray {
        val blockNo = (offset / 16L).toInt()
        val offsetInBlock = (offset % 16L).toInt()
        val counterIv = buildCounterIv(nonce, blockNo)

        val cipher = cipherThreadLocal.get()!!
        // Re-initialising on every call restarts the keystream at counterIv. Otherwise the
        // per-thread instance would continue from where its previous call stopped.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(counterIv))

        return if (offsetInBlock == 0) {
            cipher.doFinal(data)
        } else {
            // 在前面补 offsetInBlock 字节零，使计数器输出对齐到正确块内偏移
            val padded = ByteArray(offsetInBlock + data.size)
            data.copyInto(padded, offsetInBlock)
            // Example: offset 37 is block 2, so 5 zero bytes are added in front. data[0] then
            // meets keystream byte 5 of block 2.
            cipher.doFinal(padded)!!.copyOfRange(offsetInBlock, padded.size)
        }
    }
}
