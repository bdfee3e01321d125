package com.yy.myuko.feature.devicefingerprint

/** hex → 字节；长度为奇数或含非 hex 字符时为 null。 */
internal fun String.hexToByteArrayOrNull(): ByteArray? =
    if (length % 2 != 0) null else runCatching { hexToByteArray() }.getOrNull()
