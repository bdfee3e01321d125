/*
 * Holds the URL and MIME type actually sent to the device.
 */
package com.yy.myuko.shared.domain.cast

data class CastTargetMedia(
    val url: String,
    val mimeType: String,
) {
    override fun toString(): String =
        "CastTargetMedia(url=$url, mimeType=$mimeType)"
}
