package com.yy.myuko.business.videodownload.protocol

/**
 * 判断一次 Range 请求的响应是否被合法钳制到文件末尾。
 *
 * 仅当 Content-Range 解析后的区间从请求起点开始、终点恰为资源末字节，且本轮实际读到的
 * 字节数等于该区间长度时返回 true，其余一律 false。
 *
 * @param requested 请求区间
 * @param bytesRead 本轮实际读到的字节数
 * @param contentRange 原始 Content-Range 响应头，可为 null
 */
internal fun isRangeClampedToEof(
    requested: ByteRange,
    bytesRead: Long,
    contentRange: String?,
): Boolean {
    // A missing header gives false. For example, "bytes 900-999/1000" becomes "900-999/1000".
    val raw = contentRange?.trim()?.removePrefix("bytes")?.trim() ?: return false
    val sep = raw.indexOf('/')
    // A missing slash, or nothing before the slash, gives false.
    if (sep <= 0) return false
    // An unknown total such as "*" fails to parse, so the result is false.
    val total = raw.substring(sep + 1).trim().toLongOrNull() ?: return false
    val rangeStr = raw.substring(0, sep)
    val dash = rangeStr.indexOf('-')
    // A missing start (a suffix form such as "-500") gives false.
    if (dash <= 0) return false
    val start = rangeStr.substring(0, dash).trim().toLongOrNull() ?: return false
    val end = rangeStr.substring(dash + 1).trim().toLongOrNull() ?: return false
    // 解析后的区间必须从请求起点起始，且终点恰好是资源真实末字节——即"已被钳制到 EOF"
    if (start != requested.offset || end != total - 1) return false
    // 本轮实际字节数必须等于被钳制后的区间长度（整段读完，无中途断流）
    val effectiveLen = end - start + 1
    // For example, offset 900 with "bytes 900-999/1000" and 100 bytes read gives true.
    return bytesRead == effectiveLen
}
