package com.yy.myuko.feature.mediacrypto

import kotlinx.io.Buffer
import kotlinx.io.RawSink
import kotlinx.io.buffered
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem
import kotlinx.io.readByteArray

/**
 * 将明文流写入 [path]，以 AES-CTR 加密内容。
 *
 * 文件格式：[nonce: 16B][AES-CTR 密文: NB]
 *
 * @param providedNonce 首次落盘传 null 时随机生成并写文件头；resume(续写既有文件)
 *   必须传入“与首次落盘相同”的既有 nonce(调用方负责从原文件头读出)，续写段因此与
 *   原文件尾部同轨同 key，保证 seek 全段解密正确。
 * @param initialBytesWritten 续写起始偏移(=既有明文字节数)；resume 时由调用方按文件大小-16 传入，
 *   保证 CTR blockNo 从全局正确偏移接续。首次落盘恒为 0。
 */
internal class EncryptingSink(
    path: Path,
    private val key: ByteArray,
    providedNonce: ByteArray? = null,
    initialBytesWritten: Long = 0L,
) : RawSink {

    private val nonce = providedNonce ?: AesCtrCipher.generateNonce()
    /**
     * With a provided nonce the file is appended to, which keeps the existing header and
     * ciphertext. Otherwise the file is overwritten.
     */
    private val fileSink = SystemFileSystem.sink(path, append = providedNonce != null).buffered()
    private var bytesWritten = initialBytesWritten
    private val partial = Buffer()

    init {
        // 仅首次落盘写 nonce 文件头；resume 已存在原 nonce 头，不可重复写入(否则密文错位)
        if (providedNonce == null) fileSink.write(nonce)
    }

    override fun write(source: Buffer, byteCount: Long) {
        // Each 16-byte chunk is encrypted at its plaintext offset bytesWritten. processAtOffset
        // handles offsets that are not block-aligned after a resume.
        var remaining = byteCount
        while (remaining > 0) {
            val inPartial = partial.size
            // 填满 partial 直到达到块大小，或 source 耗尽
            val toFill = minOf(16L - inPartial, remaining)
            source.readAtMostTo(partial, toFill)
            remaining -= toFill

            if (partial.size == 16L) {
                // 整块齐全，加密后写出
                flushEncrypted(partial.readByteArray().let { AesCtrCipher.processAtOffset(key, nonce, it, bytesWritten) })
            }
            // else: remaining 已耗尽，剩余字节缓存在 partial，等待下次 write 或 close
        }
    }

    override fun flush() {
        // partial 留在缓冲区，不提前加密不完整块
        fileSink.flush()
    }

    override fun close() {
        try {
            if (partial.size > 0) {
                // CTR needs no padding, so a short tail is encrypted as it is. Example: 20 bytes give
                // one 16-byte block, then 4 bytes at offset 16.
                flushEncrypted(partial.readByteArray().let { AesCtrCipher.processAtOffset(key, nonce, it, bytesWritten) })
            }
        } finally {
            fileSink.close()
        }
    }

    private fun flushEncrypted(encrypted: ByteArray) {
        fileSink.write(encrypted)
        // Counts plaintext bytes, excluding the header. In CTR this equals the ciphertext length.
        bytesWritten += encrypted.size
    }
}
