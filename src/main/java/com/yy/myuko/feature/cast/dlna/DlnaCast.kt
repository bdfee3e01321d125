package com.yy.myuko.feature.cast.dlna

import com.yy.myuko.feature.cast.ssdp.DeviceInfo
import com.yy.myuko.feature.cast.upnp.play
import com.yy.myuko.feature.cast.upnp.setAVTransportURI

/**
 * Casts [mediaUrl] to this device: SetAVTransportURI with DIDL-Lite metadata, then Play.
 * False when the device has no AVTransport service or either action fails.
 */
suspend fun DeviceInfo.cast(
    mediaUrl: String,
    title: String,
    episodeLabel: String = "",
    mimeType: String? = null,
): Boolean {
    val transport = endpoints.avTransport ?: return false
    // The description's location is the base that relative control URLs resolve against.
    return transport.setAVTransportURI(id, mediaUrl, title, episodeLabel, mimeType) && transport.play(id)
}
