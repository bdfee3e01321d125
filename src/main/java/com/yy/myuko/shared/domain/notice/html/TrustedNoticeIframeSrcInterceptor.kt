package com.yy.myuko.shared.domain.notice.html

object TrustedNoticeIframeSrcInterceptor {
    private val trustedHosts: Set<String> = setOf(
        "www.youtube.com",
        "youtube.com",
        "youtu.be",
        "player.bilibili.com",
        "www.bilibili.com",
        "bilibili.com",
        "v.qq.com",
        "qq.com",
        "www.ixigua.com",
        "ixigua.com",
        "www.douyin.com",
        "douyin.com",
        "open.163.com",
        "163.com",
        "player.youku.com",
        "youku.com",
        "www.iqiyi.com",
        "iqiyi.com",
    )

    /**
     * Returns the trimmed src when allowed, or an empty string to mean rejected.
     */
    fun intercept(src: String): String {
        val trimmedSrc = src.trim()
        if (!trimmedSrc.startsWith("https://")) return ""

        val authority = trimmedSrc
            .substringAfter("https://")
            .substringBefore('/')
            .substringBefore('?')
            .substringBefore('#')
        // This rejects userinfo and backslashes, so text before '@' or a backslash cannot stand in
        // for the real host.
        if ('@' in authority || '\\' in authority) return ""

        // The port is dropped and the host lowercased. Only exact listed hosts pass, with no
        // subdomain matching.
        val host = authority
            .substringBefore(':')
            .lowercase()
        if (host !in trustedHosts) return ""

        return trimmedSrc
    }
}
