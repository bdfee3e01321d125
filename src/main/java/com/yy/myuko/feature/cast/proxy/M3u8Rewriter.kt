package com.yy.myuko.feature.cast.proxy

/**
 * 将 [ref] 相对 [baseUrl] 解析为绝对 URI。
 */
fun absolutizeMediaUrl(baseUrl: String, ref: String): String =
    resolveUriReference(baseUrl, ref)

/** 是否为 M3U/HLS 文本（供 HTTP 响应与测试使用）。 */
fun isM3u8Content(body: String): Boolean = body.trim().startsWith("#EXTM3U")

// 仅当整行以 #TAG: 开头或整行等于 #TAG（从行首起校验），且标签位于已列出的 HLS 规范 URI 属性型标签内时才改写。
// 嵌套在其他标签行尾（例如 #EXT-X-STREAM-INF ...#EXT-X-MAP:URI=...）时不应调用 rewriteUrl，避免改写原片内媒体 init。
private val URI_ATTRIBUTE_TAGS = listOf(
    "#EXT-X-KEY",
    "#EXT-X-SESSION-KEY",
    "#EXT-X-MAP",
    "#EXT-X-MEDIA",
    "#EXT-X-I-FRAME-STREAM-INF",
    "#EXT-X-PART",
    "#EXT-X-PRELOAD-HINT",
    "#EXT-X-RENDITION-REPORT",
)

// 匹配带引号的 URI="..." 属性，分组 1 为引号内的地址。
private val URI_ATTRIBUTE_REGEX = Regex("URI=\"([^\"]*)\"", RegexOption.IGNORE_CASE)

/**
 * 将 m3u8 文本中所有应代理的地址改写为经本地 HLS 代理拉取的 URL。
 * - 非 # 行：整行按媒体地址处理。
 * - 在上述行首标签内的 URI="..." 经 [rewriteUrl] 改写，使 KEY / SESSION-KEY / MAP 等带引号 URI 也经过代理。
 *    无 URI 属性的标签行、或不在白名单前缀上的 # 行保持原样。
 */
fun rewriteM3u8(
    playlistUrl: String,
    body: String,
    rewriteUrl: (String) -> String,
): String =
    body.lineSequence().joinToString("\n") { line ->
        val trimmed = line.trim()
        // Blank lines are kept as written, so the output has the same number of lines as the
        // input.
        if (trimmed.isEmpty()) {
            line
        } else if (!trimmed.startsWith("#")) {
            // Media lines are trimmed before resolving, so surrounding whitespace is dropped from
            // the rewritten URL.
            val absolute = absolutizeMediaUrl(playlistUrl, trimmed)
            rewriteUrl(absolute)
        } else if (URI_ATTRIBUTE_TAGS.any { tag ->
                trimmed.startsWith("$tag:") || trimmed.equals(tag, ignoreCase = true)
            }
        ) {
            // Every quoted URI attribute on the line is rewritten, and the attribute name is
            // matched without regard to case.
            URI_ATTRIBUTE_REGEX.replace(line) { match ->
                val uri = match.groupValues[1]
                // An empty URI is left as is instead of resolving to the playlist URL.
                if (uri.isEmpty()) match.value else {
                    val absolute = absolutizeMediaUrl(playlistUrl, uri)
                    "URI=\"" + rewriteUrl(absolute) + "\""
                }
            }
        } else {
            // Comments and tags without URI attributes pass through unchanged.
            line
        }
    }
