/*
 * Holds a media URL together with its MIME type.
 */
package com.yy.myuko.feature.cast.proxy

data class ProxiedMedia(
    val url: String,
    val mimeType: String,
)
