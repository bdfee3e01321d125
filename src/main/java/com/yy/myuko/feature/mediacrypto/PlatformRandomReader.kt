/*
 * Reads a physical file at arbitrary offsets through a read-only RandomAccessFile, filling the
 * buffer as far as the file allows.
 */
package com.yy.myuko.feature.mediacrypto

import java.io.RandomAccessFile
import kotlinx.io.files.Path

/**
 * 物理文件的定位读取（JVM 端用 [RandomAccessFile]）。
 */
internal class PlatformRandomReader(path: Path) : AutoCloseable {

    private val file = RandomAccessFile(path.toString(), "r")

    /** 文件物理长度。 */
    val size: Long get() = file.length()

    /**
     * 从文件偏移 [position] 读满 [length] 字节（文件提前结束时少于 [length]），返回读到的字节数。
     */
    fun readAt(position: Long, buffer: ByteArray, offset: Int, length: Int): Int {
        file.seek(position)
        var total = 0
        // A single read may return fewer bytes than asked, so this loops until length is reached
        // or end of file returns -1.
        while (total < length) {
            val n = file.read(buffer, offset + total, length - total)
            if (n < 0) break
            total += n
        }
        return total
    }

    override fun close() = file.close()
}

internal fun openPlatformRandomReader(path: Path): PlatformRandomReader = PlatformRandomReader(path)
