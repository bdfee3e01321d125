/*
 * Ktor client plugin that edits each outgoing request before it is sent. It clears any URL
 * fragment, sets a fixed desktop browser User-Agent, and adds a Referer only when imageRefererFor
 * finds one for the request host.
 */
package com.yy.myuko.shared.presentation.util

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.header

val ImageRequestHeadersPlugin: ClientPlugin<Unit> = createClientPlugin("ImageRequestHeaders") {
  onRequest { requestBuilder, _ ->
    if (requestBuilder.url.encodedFragment.isNotEmpty()) {
      requestBuilder.url.encodedFragment = ""
    }
    requestBuilder.header("User-Agent", ImageRequestUserAgent)
    // Hosts that match no listed suffix are sent with no Referer header.
    imageRefererFor(requestBuilder.url.host)?.let { referer ->
      requestBuilder.header("Referer", referer)
    }
  }
}

private const val ImageRequestUserAgent =
  "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) " +
    "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/148.0.0.0 Safari/537.36"

private val imageRefererByHostSuffix: Map<String, String> = mapOf(
  "doubanio.com" to "https://movie.douban.com/",
  "douban.com" to "https://movie.douban.com/",
  "sinaimg.cn" to "https://weibo.com/",
  "hdslb.com" to "https://www.bilibili.com/",
)

// Matches the host itself or any of its subdomains.
fun imageRefererFor(host: String): String? {
  val normalizedHost = host.lowercase()
  // The first matching entry in map order wins, and the dot is needed for a subdomain match:
  // img1.doubanio.com matches doubanio.com, while notdoubanio.com matches nothing.
  return imageRefererByHostSuffix.entries.firstOrNull { (suffix, _) ->
    normalizedHost == suffix || normalizedHost.endsWith(".$suffix")
  }?.value
}
