/*
 * Gives a plaintext view of a file laid out as a 16-byte nonce followed by AES-CTR ciphertext, so
 * any range can be read without decrypting from the start. The constructor opens the reader,
 * checks the header and reads the nonce. Each read then fetches whole 16-byte blocks and decrypts
 * them at their block offset.
 */
package com.yy.myuko.feature.mediacrypto

import kotlinx.io.files.Path

/**
 * 从本地密文文件 [path] 打开解密随机访问视图。
 *
 * 文件格式：[nonce: 16B][AES-CTR 密文: NB]
 */
internal class DecryptingRandomAccessSource(
    path: Path,
    private val key: ByteArray,
) : RandomAccessSource {

    private val reader: PlatformRandomReader = openPlatformRandomReader(path)

    private val plainSize: Long
    private val nonce: ByteArray

    init {
        try {
            val physicalSize = reader.size
            check(physicalSize >= 16) {
                "File too small to contain nonce: $path size=$physicalSize"
            }
            plainSize = physicalSize - 16

            val nonceBytes = ByteArray(16)
            val n = reader.readAt(0L, nonceBytes, 0, 16)
            check(n == 16) { "Failed to read nonce from $path: got $n bytes" }
            nonce = nonceBytes
        } catch (e: Throwable) {
            // Closes the reader, which is already open, when the header check fails, then
            // rethrows.
            reader.close()
            throw e
        }
    }

    override fun read(position: Long, buffer: ByteArray, offset: Int, length: Int): Int {
        if (position >= plainSize) return -1
        val effectiveLength = minOf(length.toLong(), plainSize - position).toInt()

        // 根据请求的明文范围计算需要读取的密文范围（按 16 字节块对齐）
        val offsetInBlock = (position % 16L).toInt()
        val blockStart = (position / 16L).toInt() * 16L
        val cipherStart = blockStart + 16L
        // Example: plainSize 100, position 90 and length 50 give effectiveLength 10, offsetInBlock
        // 10, blockStart 80 and len min(32, 20) = 20, so the last partial block is read without
        // going past the end of the file.
        val len = minOf(
            ((offsetInBlock + effectiveLength + 15L) / 16L) * 16L,
            plainSize - blockStart,
        )

        val encryptedBytes = ByteArray(len.toInt())
        val n = reader.readAt(cipherStart, encryptedBytes, 0, encryptedBytes.size)
        check(n.toLong() == len) { "Short read at cipherStart=$blockStart requested=$len got=$n size=$plainSize" }

        val decrypted = AesCtrCipher.processAtOffset(key, nonce, encryptedBytes, blockStart)
        decrypted.copyInto(buffer, offset, offsetInBlock, offsetInBlock + effectiveLength)
        return effectiveLength
    }

    override val size: Long get() = plainSize

    override fun close() = reader.close()
}
