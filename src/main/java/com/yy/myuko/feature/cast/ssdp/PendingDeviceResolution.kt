/*
 * Holds the headers of a device announcement awaiting resolution.
 */
package com.yy.myuko.feature.cast.ssdp

internal data class PendingDeviceResolution(
    val headers: Map<String, String>
)
