package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.core.io.FileSize.Companion.bytes

/**
 * 缓存进度格式化：已知总字节数时按字节显示，否则按分片数显示。
 *
 * Byte progress is used only when the total is known and not below the cached amount.
 */
fun formatCachedSize(cachedBytes: Long, totalBytes: Long, downloadedCount: Int, totalCount: Int): String {
    if (totalBytes > 0L && totalBytes >= cachedBytes) {
        return "${cachedBytes.bytes} / ${totalBytes.bytes}"
    }
    if (totalCount > 0) {
        // The count is clamped into [0, totalCount], followed by a fixed suffix.
        return "${downloadedCount.coerceIn(0, totalCount)}/$totalCount 片"
    }
    // Used when no usable byte total and no chunk count exist, so no denominator is shown.
    return cachedBytes.bytes.toString()
}
