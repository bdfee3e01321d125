package com.yy.myuko.feature.cast.ssdp

/**
 * The UPnP services a device description offers; a field is null when the device lacks it.
 */
data class Endpoints(
    val avTransport: AVTransport?,
    val renderingControl: RenderingControl?,
    val connectionManager: ConnectionManager?,
)
