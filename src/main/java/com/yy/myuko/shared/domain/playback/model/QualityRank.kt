package com.yy.myuko.shared.domain.playback.model

/**
 * 画质代码到排序数值的映射
 * 支持 2K/4K/8K 等格式：2K→1440, 4K→2160, 8K→4320
 * 普通分辨率直接返回数值（如 1080P→1080）
 * 都无法识别时取代码中最大的三到四位数字，没有则为 0
 */
fun parseQualityRank(code: String): Int {
    // Uppercasing lets "1080p" and "4k" match the same patterns as "1080P" and "4K".
    val upper = code.uppercase()
    // 匹配 1080P、720P、2160P 等
    val match = Regex("""(\d{3,4})\s*P""").find(upper)
    // An explicit P height wins over K markers: "4K 2160P" ranks 2160.
    match?.groupValues?.get(1)?.toIntOrNull()?.let { return it }
    // 匹配 2K/4K/8K
    return when {
        // Checked highest first, so "4K/8K" ranks 4320.
        upper.contains("8K") -> 4320
        upper.contains("4K") -> 2160
        upper.contains("2K") -> 1440
        else -> Regex("""\d{3,4}""").findAll(upper).mapNotNull { it.value.toIntOrNull() }.maxOrNull() ?: 0
    }
}

/**
 * 画质展示文本：标签与代码相同时只显示代码，否则为「标签 代码」（如「超清 1080P」）。
 */
fun formatQualityDisplay(code: String, label: String): String =
    if (label.isBlank() || label.equals(code, ignoreCase = true)) code else "$label $code"
