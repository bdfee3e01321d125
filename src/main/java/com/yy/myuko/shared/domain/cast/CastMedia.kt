/*
 * Describes what to cast: the source URL, optional request headers for fetching it, and a display
 * title for the device.
 */
package com.yy.myuko.shared.domain.cast

/**
 * 投屏的媒体请求，纯数据 + 业务语义，**不**含任何设备传输细节。
 *
 * - [url]：被投的媒体地址；有 [headers] 时先经本地代理注册，再把代理地址投给设备
 * - [headers]：向媒体源请求所需的鉴权请求头；可为空表
 * - [title]：展示名（提交给设备做展示）
 */
data class CastMedia(
    val url: String,
    val headers: Map<String, String> = emptyMap(),
    val title: String = "",
) {
    override fun toString(): String =
        "CastMedia(url=$url, headers=$headers, title=$title)"
}
