/*
 * Opens AES-CTR encrypted media files in three ways, all with the one key given at construction:
 * random-access decryption, a fresh encrypted write, or appending to an existing encrypted file.
 * The resume path checks the file on disk against the caller's offset and reads the stored 16-byte
 * nonce. It hands both to the sink so the counter stream continues where the earlier write
 * stopped.
 */
package com.yy.myuko.feature.mediacrypto

import kotlinx.io.Sink
import kotlinx.io.buffered
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem
import kotlinx.io.readByteArray

class AesMediaCrypto(private val key: ByteArray) : MediaCrypto {

    override fun decryptingRandomAccess(path: Path): RandomAccessSource =
        DecryptingRandomAccessSource(path, key)

    override fun encryptingSink(path: Path): Sink =
        EncryptingSink(path, key).buffered()

    override fun resumingEncryptingSink(path: Path, plaintextOffset: Long): Sink {
        require(plaintextOffset >= 0) { "plaintextOffset must be >= 0, got $plaintextOffset" }
        val fileSize = SystemFileSystem.metadataOrNull(path)?.size
            ?: error("resume 目标文件不存在或不可读: $path")
        require(fileSize >= 16) {
            "resume 目标文件过小(需 ≥16 含 nonce 头), size=$fileSize"
        }
        // 接续点就是密文当前长度(去掉 16B nonce 头),即下次加密从这里续写,
        // 与真实恒等(= 上次落盘的明文字节数)。要求调用方一致,防止错位解密。
        val expected = fileSize - 16
        // Example: a 1040-byte file holds a 16-byte nonce and 1024 plaintext bytes, so only
        // plaintextOffset 1024 passes; any other value would encrypt the new data with the wrong
        // counter blocks.
        require(expected == plaintextOffset) {
            "plaintextOffset 必须等于 文件大小-16(已落盘明文字节数): expected=$expected, got=$plaintextOffset"
        }
        // 从既有文件头真实读取原 nonce,保证与首次落盘 CTR 同轨
        val existingNonce = readNonceHeader(path)
        return EncryptingSink(path, key, providedNonce = existingNonce, initialBytesWritten = plaintextOffset).buffered()
    }

    private fun readNonceHeader(path: Path): ByteArray {
        val src = SystemFileSystem.source(path).buffered()
        src.use { return it.readByteArray(16) }
    }
}
