package com.yy.myuko.feature.mediacrypto

import kotlinx.io.Sink
import kotlinx.io.files.Path

/**
 * 本地媒体文件加解密入口。
 *
 * 文件格式：[nonce: 16B][AES-CTR 密文: NB]
 */
interface MediaCrypto {

    /** 打开密文文件 [path] 的解密随机访问视图。 */
    fun decryptingRandomAccess(path: Path): RandomAccessSource

    /** 新建（覆盖）[path]，写入的明文加密落盘。 */
    fun encryptingSink(path: Path): Sink

    /** 在既有密文文件 [path] 末尾续写，[plaintextOffset] 为已落盘明文字节数。 */
    fun resumingEncryptingSink(path: Path, plaintextOffset: Long): Sink
}
