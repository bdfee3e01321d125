package com.yy.myuko.feature.mediacrypto

/**
 * 按明文偏移随机读取的数据源。
 */
interface RandomAccessSource : AutoCloseable {

    /** 明文总长度。 */
    val size: Long

    /**
     * 从明文偏移 [position] 读取至多 [length] 字节到 [buffer] 的 [offset] 处，
     * 返回读到的字节数；位于末尾或之后返回 -1。
     */
    fun read(position: Long, buffer: ByteArray, offset: Int, length: Int): Int

    override fun close()
}
